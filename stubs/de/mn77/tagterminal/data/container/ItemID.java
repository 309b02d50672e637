/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.data.container;

public class ItemID {

	public final int storeID;
	public final int internalID;


	public ItemID(final int storeID, final int internalID) {
		this.storeID = storeID;
		this.internalID = internalID;
	}


	public String getAbsolute() {
		return this.storeID + ":" + this.internalID;
	}


	@Override
	public String toString() {
		return this.getAbsolute();
	}
}
