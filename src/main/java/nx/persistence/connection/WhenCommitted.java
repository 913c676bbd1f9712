/*
 * Passed to PersistenceConnection.commit; has a completion hook and a failure hook.
 */
package nx.persistence.connection;

public interface WhenCommitted {

	public void thenDo();

	public void onFailure( Throwable t );

}
