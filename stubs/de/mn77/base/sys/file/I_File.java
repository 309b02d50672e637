// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.sys.file;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.error.Err_FileSys;

import java.io.File;


/**
 * A file whose path may change: rename and moveTo change the path of this object.
 */
public interface I_File {

	String getName();

	String getNameWithoutSuffix();

	/** The text after the last '.', "" if there is none. */
	String getSuffix();

	long getSize();

	/** Last modification in milliseconds. */
	long getModified();

	I_DateTime getModifiedDateTime();

	String getPathAbsolute();

	File getFile();

	/** Renames in the same folder; an existing target is an error. */
	void rename(String newName) throws Err_FileSys;

	void delete() throws Err_FileSys;

	/** Copies into dir with the same name and returns the new file. */
	I_File copy(I_Directory dir) throws Err_FileSys;

	/** Moves into dir, keeping the name. */
	void moveTo(I_Directory dir) throws Err_FileSys;

}
