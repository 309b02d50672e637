// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.sys.file;

import java.io.File;


public class MDir implements I_Directory {

	private final File dir;


	public MDir(final String path) {
		this(new File(path));
	}

	public MDir(final File dir) {
		this.dir = dir.getAbsoluteFile();
	}

	public String getPathAbsolute() {
		return this.dir.getPath();
	}

	public File getFile() {
		return this.dir;
	}

}
