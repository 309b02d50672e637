/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.data;

import de.mn77.tagterminal.config.A_TT_Config;
import de.mn77.tagterminal.store.I_Store;

public interface I_DataStoreManager {

	void connect() throws Exception;

	void close();

	I_Store getStore();

	A_TT_Config getConfig();

	I_TaskTool<?> getTaskTool();
}
