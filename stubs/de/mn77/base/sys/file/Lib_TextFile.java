// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;


/**
 * Text files in UTF-8.
 */
public class Lib_TextFile {

	public static void set(final File file, final String text) throws Err_FileSys {
		try {
			Files.writeString(file.toPath(), text);
		}
		catch(final IOException e) {
			throw new Err_FileSys("Can't write: " + file, e);
		}
	}

	public static String read(final File file) throws Err_FileSys {
		try {
			return Files.readString(file.toPath());
		}
		catch(final IOException e) {
			throw new Err_FileSys("Can't read: " + file, e);
		}
	}

}
