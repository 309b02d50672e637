/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.control;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

/**
 * The program's own tasks. Each returns the new IdMap, or null to keep the current one;
 * runTask returns null also for a task it does not know. args are all words of the command.
 */
public interface I_TaskControl {

	TASK_DEFAULT defaultTask();

	IdMap runEmpty(I_DataStoreManager dsm, IdMap idMap);

	IdMap runOpen(I_DataStoreManager dsm, IdMap idMap, String[] args);

	IdMap runTask(String task, I_DataStoreManager dsm, IdMap idMap, String[] args);
}
