/*
 * Converts persisted nodes to bytes and back, with the node id passed alongside.
 */
package nx.persistence.connection;

import nx.persistence.nodes.v01.PersistedNode;

public interface NodeSerializer {

	public byte[] getBytes( String nodeId, PersistedNode node );

	public PersistedNode fromBytes( String nodeId, byte[] bytes );
	
	
}
