package de.mn77.ttfiles.data;

import de.mn77.tagterminal.config.A_TT_Config;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.ttfiles.config.FilesConfig;

/**
 * Holds the config, its chosen store and the task tool of one session.
 */
public class DataStoreManager implements I_DataStoreManager {

	private final FilesConfig   config;
	private final FilesTaskTool taskTool;


	public DataStoreManager(final String configName) {
		// config is set before this is passed on, so getConfig works from then on.
		this.config = new FilesConfig( configName );
		this.taskTool = new FilesTaskTool( this );
	}


	@Override
	public void close() {
		// Asks the config for the store on each call, so connect and close reach the store the
		// config names.
		this.getStore().close();
	}


	@Override
	public void connect() throws Exception {
		this.getStore().connect();
	}


	@Override
	public A_TT_Config getConfig() {return this.config;}


	/**
	 * The store named by "store" in [General].
	 */
	@Override
	public I_Store getStore() {return this.config.getStore();}


	@Override
	public I_TaskTool<?> getTaskTool() {return this.taskTool;}
}
