package nx.persistence.connection;

import nx.persistence.nodes.v01.PersistedNode;

/**
 * Connection used to connect to an actual persistence store.
 * Are asynchronous!
 * 
 * 
 *
 */
public interface PersistenceConnection {

	public void putNode( String uri, PersistedNode node );

	public PersistedNode getNode( String uri );

	public void deleteNode( String uri );

	public void close( WhenClosed callback );

	/**
	 * Changes become permanent only after commit; the outcome arrives through the callback.
	 */
	public void commit( WhenCommitted callback );

	public void clearCache();

}
