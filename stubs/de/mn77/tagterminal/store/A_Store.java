/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.store;

public abstract class A_Store implements I_Store {

	protected final String[] loginData;
	private final int        storeID;


	public A_Store(final int storeID, final String[] loginData) {
		this.storeID = storeID;
		this.loginData = loginData;
	}


	@Override
	public void connect() throws Exception {
		this.connect( this.loginData );
	}


	@Override
	public int getID() {return this.storeID;}


	protected abstract void connect(String[] login) throws Exception;
}
