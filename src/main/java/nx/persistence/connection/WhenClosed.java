/*
 * Passed to PersistenceConnection.close; has a completion hook and a failure hook.
 */
package nx.persistence.connection;

public interface WhenClosed {

	public void thenDo();

	public void onFailure( Throwable t );


}
