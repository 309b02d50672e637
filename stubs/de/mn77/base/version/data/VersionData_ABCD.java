// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.version.data;

import de.mn77.base.data.datetime.I_DateTime;

import java.util.Arrays;
import java.util.stream.Collectors;


/**
 * A version number like 0.15.0, with the build date once stamped by Lib_Version.init.
 */
public class VersionData_ABCD {

	private final int[]	parts;
	private I_DateTime	dateTime	= null;


	public VersionData_ABCD(final int... parts) {
		this.parts = parts;
	}

	public void setDateTime(final I_DateTime dateTime) {
		this.dateTime = dateTime;
	}

	public I_DateTime getDateTime() {
		return this.dateTime;
	}

	/** For example "0.15.0" */
	public String toStringShort() {
		return Arrays.stream(this.parts).mapToObj(String::valueOf).collect(Collectors.joining("."));
	}

	/** For example "0.15.0 (12.12.2026)" */
	public String toStringFull() {
		return this.dateTime == null ? this.toStringShort() : this.toStringShort() + " (" + this.dateTime.getDate() + ")";
	}

}
