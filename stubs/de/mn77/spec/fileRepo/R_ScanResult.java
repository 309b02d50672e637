// Small stand-in for the outside package "de.mn77.spec.fileRepo", written for this program.
package de.mn77.spec.fileRepo;

import de.mn77.base.sys.file.I_File;


/**
 * A file found in a repository, with the folders between the root and the file.
 */
public record R_ScanResult(String[] relPath, I_File file) {}
