// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.struct;

import java.util.List;


public interface I_List<E> extends I_Series<E>, List<E> {}
