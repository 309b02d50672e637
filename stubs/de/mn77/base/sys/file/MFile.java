// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.sys.file;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;


public class MFile implements I_File {

	private File file;


	public MFile(final File file) {
		this.file = file.getAbsoluteFile();
	}

	public String getName() {
		return this.file.getName();
	}

	public String getNameWithoutSuffix() {
		final String name = this.file.getName();
		final int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	public String getSuffix() {
		final String name = this.file.getName();
		final int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	public long getSize() {
		return this.file.length();
	}

	public long getModified() {
		return this.file.lastModified();
	}

	public I_DateTime getModifiedDateTime() {
		return new MDateTime(this.file.lastModified());
	}

	public String getPathAbsolute() {
		return this.file.getPath();
	}

	public File getFile() {
		return this.file;
	}

	public void rename(final String newName) throws Err_FileSys {
		this.iMove(new File(this.file.getParentFile(), newName));
	}

	public void delete() throws Err_FileSys {
		try {
			Files.delete(this.file.toPath());
		}
		catch(final IOException e) {
			throw new Err_FileSys("Can't delete: " + this.file, e);
		}
	}

	public I_File copy(final I_Directory dir) throws Err_FileSys {
		final File target = this.iTarget(new File(dir.getFile(), this.file.getName()));
		try {
			Files.copy(this.file.toPath(), target.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
		}
		catch(final IOException e) {
			throw new Err_FileSys("Can't copy " + this.file + " to " + target, e);
		}
		return new MFile(target);
	}

	public void moveTo(final I_Directory dir) throws Err_FileSys {
		this.iMove(new File(dir.getFile(), this.file.getName()));
	}

	private void iMove(final File target) throws Err_FileSys {
		this.iTarget(target);
		try {
			Files.move(this.file.toPath(), target.toPath());
		}
		catch(final IOException e) {
			throw new Err_FileSys("Can't move " + this.file + " to " + target, e);
		}
		this.file = target.getAbsoluteFile();
	}

	private File iTarget(final File target) throws Err_FileSys {
		if(target.exists()) throw new Err_FileSys("File already exists: " + target);
		return target;
	}

}
