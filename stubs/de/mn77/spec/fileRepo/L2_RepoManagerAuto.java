// Small stand-in for the outside package "de.mn77.spec.fileRepo", written for this program.
package de.mn77.spec.fileRepo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.MFile;


/**
 * Keeps files in folders below a root directory.
 */
public class L2_RepoManagerAuto {

	private I_Directory root = null;


	public void setRoot(final I_Directory root) {
		this.root = root;
	}

	public I_Directory getRoot() {
		return this.root;
	}

	/**
	 * @return every regular file below the root (hidden ones included), sorted by path
	 */
	public I_List<R_ScanResult> scanFilesRecursive() {
		final SimpleList<R_ScanResult> result = new SimpleList<>();
		try(Stream<Path> paths = Files.walk(this.iRoot())) {
			paths.filter(Files::isRegularFile).sorted()
				.forEach(p -> result.add(new R_ScanResult(this.iRelPath(p.getParent()), new MFile(p.toFile()))));
		}
		catch(final IOException e) {
			throw new UncheckedIOException(e);
		}
		return result;
	}

	/**
	 * Copies the file into root/path, creating the folders.
	 */
	public I_File fileAddCopy(final I_File file, final String[] path) throws Err_FileSys {
		final Path target = this.iTarget(path);
		final I_Directory dir = this.iCreateDir(target);
		return file.copy(dir);
	}

	/**
	 * Moves the file into root/path, creating the folders; the file object gets the new path.
	 * Source folders left empty are removed.
	 *
	 * @return false, when the file already lies there
	 */
	public boolean fileMove(final I_File file, final String[] path) throws Err_FileSys {
		final Path source = this.iPath(file).getParent();
		final Path target = this.iTarget(path);
		if(source.equals(target))
			return false;

		file.moveTo(this.iCreateDir(target));

		// File.delete removes a folder only when it is empty.
		final Path rootPath = this.iRoot();
		for(Path dir = source; !dir.equals(rootPath) && dir.startsWith(rootPath) && dir.toFile().delete(); dir = dir.getParent());
		return true;
	}

	public String[] getRelativePath(final I_File file) {
		return this.iRelPath(this.iPath(file).getParent());
	}

	private Path iRoot() {
		return this.root.getFile().toPath().toAbsolutePath();
	}

	private Path iPath(final I_File file) {
		return file.getFile().toPath().toAbsolutePath();
	}

	private Path iTarget(final String[] path) {
		Path result = this.iRoot();
		for(final String dir : path)
			result = result.resolve(dir);
		return result;
	}

	/**
	 * Creates the folder; the file's copy or move refuses a name that is taken there.
	 */
	private I_Directory iCreateDir(final Path dir) throws Err_FileSys {
		try {
			Files.createDirectories(dir);
		}
		catch(final IOException e) {
			throw new Err_FileSys("Can't create directory: " + dir, e);
		}
		return new MDir(dir.toFile());
	}

	private String[] iRelPath(final Path dir) {
		final Path rel = this.iRoot().relativize(dir);
		if(rel.toString().isEmpty())
			return new String[0];
		final String[] result = new String[rel.getNameCount()];
		for(int i = 0; i < result.length; i++)
			result[i] = rel.getName(i).toString();
		return result;
	}

}
