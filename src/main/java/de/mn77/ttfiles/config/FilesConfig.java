/*
 * Configuration for the files program, built on A_TT_Config. It names the config directories, sets
 * the default show format and viewer, and writes a starter config. It also turns each store entry
 * of the config into an I_Store, matching store types case-insensitively.
 */
package de.mn77.ttfiles.config;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.Lib_TextFile;
import de.mn77.miniconf.result.MIniConfObject;
import de.mn77.tagterminal.config.A_TT_Config;
import de.mn77.tagterminal.data.ItemView;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.ttfiles.Main;
import de.mn77.ttfiles.data.store.demo.Store_Demo;
import de.mn77.ttfiles.data.store.dir.Store_Dir;
import de.mn77.ttfiles.data.store.filetags.Store_FileTags;

import java.io.File;

public class FilesConfig extends A_TT_Config {

	public FilesConfig(String configName) {
		super( configName );
	}


	@Override
	public String getConfigDirSub() {return Main.USER_CONFIG_DIR;}


	@Override
	protected String getConfigDirMain() {return "xemy";}


	@Override
	protected String pDefaultShowFormat() {return ItemView.FORMATS[0];}


	@Override
	protected String pDefaultShowViewer() {return ItemView.VIEWERS[0];}


	@Override
	protected I_Store pObjectToStore(final int storeID, final MIniConfObject ds) {

		// "filetags" and "store" are aliases, and both need exactly one argument, as does "dir",
		// while "demo" takes none. An unknown type gives null.
		switch(ds.type.toLowerCase()) {

			case "filetags":
			case "store":
				Err.ifNot( ds.args.length, 1, "Arguments" );
				return new Store_FileTags( storeID, ds.args );

			case "dir":
				Err.ifNot( ds.args.length, 1, "Arguments" );
				return new Store_Dir( storeID, ds.args );

			case "demo":
				Err.ifNot( ds.args.length, 0, "Arguments" );
				return new Store_Demo( storeID );

			default:
				return null;
		}
	}


	@Override
	protected void pWriteDefaultConfig(final I_Directory configDir, final File configFile) {
		// The starter config selects store 1 and defines it as the Demo store, so a fresh setup
		// needs no real directory.
		final StringBuilder sb = new StringBuilder();

		sb.append( "[General]" + '\n' );
		sb.append( "store = 1" + '\n' );
		sb.append( "experimental = false" + '\n' );
		sb.append( '\n' );

		sb.append( "[Stores]" + '\n' );
		sb.append( "1 = Demo" + '\n' );
		sb.append( '\n' );

		try {
			Lib_TextFile.set( configFile, sb.toString() );
		}
		catch(final Err_FileSys e) {
			// A failed write ends the program through Err.exit.
			Err.exit( e );
		}
	}
}
