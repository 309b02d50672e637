// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.version;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.MOut;
import de.mn77.base.version.data.VersionData_ABCD;

import java.io.File;


public class Lib_Version {

	/**
	 * Stamps the version with the build date: the modification time of the code location (jar or
	 * classes folder). With show the full version is printed.
	 */
	public static void init(final VersionData_ABCD version, final boolean show) {
		try {
			final File code = new File(Lib_Version.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			version.setDateTime(new MDateTime(code.lastModified()));
		}
		catch(final Exception e) {
			throw new Err_Runtime("Can't read the build date", e);
		}
		if(show) MOut.print(version.toStringFull());
	}

}
