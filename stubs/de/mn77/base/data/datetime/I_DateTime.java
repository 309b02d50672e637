// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.datetime;

public interface I_DateTime {

	/** The date, "dd.MM.yyyy". */
	String getDate();

	/** "dd.MM.yyyy HH:mm:ss" */
	String toStringDE();

}
