// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.datetime;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;


/**
 * A point in time of the local time zone.
 */
public class MDateTime implements I_DateTime {

	private final LocalDateTime dt;


	/** Now */
	public MDateTime() {
		this(System.currentTimeMillis());
	}

	public MDateTime(final long millis) {
		this.dt = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
	}

	public String getDate() {
		return this.dt.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
	}

	public String toStringDE() {
		return this.dt.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"));
	}

	@Override
	public String toString() {
		return this.toStringDE();
	}

}
