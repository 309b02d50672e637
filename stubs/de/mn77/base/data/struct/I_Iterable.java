// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.struct;

public interface I_Iterable<E> extends Iterable<E> {}
