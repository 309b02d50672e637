/*
 * Turns a non-negative internal number into a zero-padded ID string whose width is at least a
 * shared static minimum, optionally widened to fit a given maximum ID.
 */
package de.mn77.filetags.data.meta;

import de.mn77.base.data.form.FormNumber;
import de.mn77.base.data.util.Lib_Math;
import de.mn77.base.error.Err;

public class FileID {

	public static final int DEFAULT_MIN_LENGTH = 4;
	/**
	 * Static and mutable, so setDefaultWidth changes the width for every FileID, including its
	 * toString output.
	 */
	private static int defaultWidth = DEFAULT_MIN_LENGTH;



	/** This file id need at least this length */
	public static void setDefaultWidth(final int width) { FileID.defaultWidth = width; }

	public final int internalID;// TODO: What if ID too big?



	public FileID(final int internalID) {
		Err.ifTooSmall(0.0, internalID);
		this.internalID = internalID;
	}

	public String generate() {
		final int len = FileID.defaultWidth;
		return FormNumber.width(len, this.internalID, false);
	}

	/** Add leading '0's if the index was small. */
	public String generate(int maxID) {
		maxID = this.iMaxID(maxID);
		// With default width 4, maxID 12345 makes iMaxID return 10000, five digits, so len is 5;
		// maxID 7 gives 100, so len stays 4.
		final int len = Math.max(FileID.defaultWidth, ("" + maxID).length());
		return FormNumber.width(len, this.internalID, false);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName());
		sb.append('(');
		sb.append("internalID=");
		sb.append(this.internalID);
		sb.append(',');
		sb.append("generated=");
		sb.append(this.generate());
		sb.append(')');
		return sb.toString();
	}



	private int iMaxID(final Integer maxID) {
		int maxIdWidth = FileID.defaultWidth - 1;
		if(maxID != null && maxID.toString().length() > maxIdWidth) maxIdWidth = maxID.toString().length();
		// Width is limited to 3 through 7 digits, so a maxID longer than seven digits still pads
		// to seven at most.
		maxIdWidth = Lib_Math.limit(3, 7, maxIdWidth);
		return (int)Math.pow(10, maxIdWidth - 1);
	}

}
