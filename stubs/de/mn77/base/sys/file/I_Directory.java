// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.sys.file;

import java.io.File;


public interface I_Directory {

	String getPathAbsolute();

	File getFile();

}
