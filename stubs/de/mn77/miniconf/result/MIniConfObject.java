// Small stand-in for the outside package "de.mn77.miniconf", written for this program.
package de.mn77.miniconf.result;

import de.mn77.base.error.Err_Runtime;


/**
 * A config value "Type" or "Type(arg, arg)".
 */
public class MIniConfObject {

	public final String   type;
	public final String[] args;


	public MIniConfObject(final String value) {
		final String s = value.trim();
		final int open = s.indexOf('(');

		if(open < 0 && s.indexOf(')') < 0) {
			this.type = s;
			this.args = new String[0];
			return;
		}
		if(open <= 0 || !s.endsWith(")"))
			throw new Err_Runtime("Invalid value: " + value);

		this.type = s.substring(0, open).trim();
		final String inner = s.substring(open + 1, s.length() - 1).trim();
		this.args = inner.isEmpty() ? new String[0] : inner.split("\\s*,\\s*", -1);
	}

}
