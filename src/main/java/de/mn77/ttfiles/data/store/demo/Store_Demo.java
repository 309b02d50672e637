/*
 * On each connect, creates a new temporary folder, writes each path and content pair of FILES into
 * it (creating the parent folders), keeps its absolute path as the info, and hands that path as
 * the only login word to Store_Dir's connect. Every connect therefore starts on a fresh folder
 * with the same files.
 */
package de.mn77.ttfiles.data.store.demo;

import de.mn77.base.sys.file.Lib_TextFile;
import de.mn77.ttfiles.Main;
import de.mn77.ttfiles.data.store.dir.Store_Dir;

import java.io.File;
import java.nio.file.Files;

/**
 * A directory store on a new temporary folder, filled with a few demo files at connect.
 */
public class Store_Demo extends Store_Dir {

	/** Path below the folder, then content. */
	private static final String[] FILES = {
		"music/jazz/playlist.txt", "So What\nTake Five\n",
		"photos/holiday/captions.txt", "Beach at sunset\n",
		"work/report.txt", "Quarterly report\n",
		"readme.txt", "Demo files: their folders are their tags.\n"};

	private String dir = null;


	public Store_Demo(final int storeID) {
		// The login stays empty here; connect builds it from the new folder.
		super( storeID, new String[0] );
	}


	@Override
	public String getInfo() {return this.dir;}


	@Override
	public String getType() {return "Demo";}


	@Override
	protected void connect(final String[] login) throws Exception {
		final File root = Files.createTempDirectory( Main.PREFIX + "demo" ).toFile();

		// Steps by two over path and content pairs, so FILES must have an even length.
		for(int i = 0; i < Store_Demo.FILES.length; i += 2) {
			final File file = new File( root, Store_Demo.FILES[i] );
			file.getParentFile().mkdirs();
			Lib_TextFile.set( file, Store_Demo.FILES[i + 1] );
		}

		this.dir = root.getAbsolutePath();
		super.connect( new String[] {this.dir} );
	}
}
