/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.control;

public enum TASK_DEFAULT {
	OPEN
}
