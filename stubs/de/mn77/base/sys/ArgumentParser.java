// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.sys;

import de.mn77.base.error.Err;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;


/**
 * Splits program arguments: "--name" and "-x" are switches, "--name=value" a property, the rest
 * leftovers in order. Kinds that are not allowed are invalid.
 */
public class ArgumentParser {

	private final boolean				allowSwitches, allowProperties, allowOthers;
	private final ArrayList<String>		switches	= new ArrayList<>();
	private final Map<String, String>	properties	= new LinkedHashMap<>();
	private final ArrayList<String>		others		= new ArrayList<>();


	public ArgumentParser(final boolean switches, final boolean properties, final boolean others) {
		this.allowSwitches = switches;
		this.allowProperties = properties;
		this.allowOthers = others;
	}

	public void parse(final String[] args) {
		for(final String arg : args)
			if(arg.length() > 1 && arg.charAt(0) == '-') {
				final String name = arg.substring(arg.startsWith("--") ? 2 : 1);
				final int eq = name.indexOf('=');
				if(eq < 0) {
					if(!this.allowSwitches) Err.invalid("Switch not allowed: " + arg);
					this.switches.add(name);
				}
				else {
					if(!this.allowProperties) Err.invalid("Property not allowed: " + arg);
					this.properties.put(name.substring(0, eq), name.substring(eq + 1));
				}
			}
			else {
				if(!this.allowOthers) Err.invalid("Argument not allowed: " + arg);
				this.others.add(arg);
			}
	}

	public String[] getSwitches() {
		return this.switches.toArray(new String[0]);
	}

	public Map<String, String> getPropertys() {
		return this.properties;
	}

	public String[] getOthers() {
		return this.others.toArray(new String[0]);
	}

}
