/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.config;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.Lib_TextFile;
import de.mn77.base.sys.file.MDir;
import de.mn77.miniconf.result.MIniConfObject;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;

import java.io.File;
import java.util.HashMap;

/**
 * Reads <user.home>/.config/MAIN/SUB/NAME, written with the defaults when missing.
 * Lines: "[Section]" and "key = value"; "[Stores]" lines "N = Type(args)" become stores,
 * "[General]" holds store, editor and open.
 */
public abstract class A_TT_Config {

	private final HashMap<String,String>  general = new HashMap<>();
	private final HashMap<String,I_Store> stores  = new HashMap<>();
	private final I_Store                 store;


	public A_TT_Config(final String configName) {
		final File dir = new File( System.getProperty( "user.home" ), ".config/" + this.getConfigDirMain() + "/" + this.getConfigDirSub() );
		final File file = new File( dir, configName );

		if(!file.exists()) {
			dir.mkdirs();
			this.pWriteDefaultConfig( new MDir( dir ), file );
		}

		try {
			this.iParse( Lib_TextFile.read( file ) );
		}
		catch(final Err_FileSys e) {
			throw new TagTerminalException( e.getMessage() );
		}

		this.store = this.stores.get( this.general.get( "store" ) );
		if(this.store == null)
			throw new TagTerminalException( "No store line for: store = " + this.general.get( "store" ) );
	}


	public abstract String getConfigDirSub();


	public String getEditor() {
		final String env = System.getenv( "EDITOR" );
		return this.general.getOrDefault( "editor", env == null ? "vi" : env );
	}


	public String getOpener() {
		return this.general.getOrDefault( "open", "xdg-open" );
	}


	/**
	 * The store named by "store" in [General].
	 */
	public I_Store getStore() {
		return this.store;
	}


	protected abstract String getConfigDirMain();


	protected abstract String pDefaultShowFormat();


	protected abstract String pDefaultShowViewer();


	/**
	 * Returns null for an unknown type.
	 */
	protected abstract I_Store pObjectToStore(int storeID, MIniConfObject ds);


	protected abstract void pWriteDefaultConfig(I_Directory configDir, File configFile);


	private void iParse(final String text) {
		String section = "";

		for(final String raw : text.split( "\n" )) {
			final String line = raw.trim();
			final int eq = line.indexOf( '=' );

			if(line.isEmpty() || line.startsWith( "#" ))
				continue;
			if(line.startsWith( "[" ) && line.endsWith( "]" ))
				section = line.substring( 1, line.length() - 1 ).trim();
			else if(eq < 0)
				throw new TagTerminalException( "Invalid config line: " + line );
			else {
				final String key = line.substring( 0, eq ).trim();
				final String value = line.substring( eq + 1 ).trim();

				if(section.equals( "General" ))
					this.general.put( key, value );
				else if(section.equals( "Stores" )) {
					final I_Store s = this.pObjectToStore( Integer.parseInt( key ), new MIniConfObject( value ) );
					if(s == null)
						throw new TagTerminalException( "Unknown store type: " + value );
					this.stores.put( key, s );
				}
			}
		}
	}
}
