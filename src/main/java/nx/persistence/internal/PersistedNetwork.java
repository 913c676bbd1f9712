package nx.persistence.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mx.gwtutils.Preconditions;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.Nx;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.persistence.NxPersistenceExt;
import nx.persistence.connection.PersistenceConnection;
import nx.persistence.nodes.v01.PersistedNode;

/**
 * An implementation of Network that can deal with {@link Addressable} nodes and lazy-loading via URL's.
 * Modifications to nodes are persisted by storing them. Removals are persisted by deleting them.
 * 
 * <p>
 * This network always expects every nodeId used in any {@link AbstractNetworkStatement} to be an absolute
 * URI.
 * 
 * <p>
 * Every {@link Addressable} node is stored by calling {@link #saveNode(String)}. {@link #saveNode(String)}
 * stores the node object into the persistence {@link #connection} and all {@link Reference}'s
 * the {@link Addressable} node is connected to. This way the references can later be
 * loaded.
 * 
 * <p> A reference is loaded by loading the requested referenced node (passed into {@link #loadNode(String)}).
 * Also, a reference's children are loaded so that directly that node content can be used. Again,
 * there could be references in that content, but they do not have to be loaded. Only their id's
 * are needed.
 * 
 * <p>
 * The {@link #connection} needs to be commited for persisting items - as events on the {@link #processStatement(AbstractNetworkStatement)}
 * method are propagated immediately, but the persistence backends often require a {@link PersistenceConnection#commit(nx.persistence.connection.WhenCommitted)}
 * call to make any changes permanent.
 *
 */
public class PersistedNetwork implements Network {

	/**
	 * The wrapped in-memory network; every statement is delegated to it, and persistence happens
	 * around that call.
	 */
	private final Network network;
	private final PersistenceConnection connection;

	public PersistedNetwork(PersistenceConnection connection, Network network) {

		this.connection = connection;
		this.network = network;
	}

	/**
	 * Appends a reference to each connected URI as a child of the node's reference. The node must
	 * already be in the network, since its URI is looked up there.
	 */
	private final void defineConnections( Object node, List<String> connections ) {
		Reference<?> nodeRef = Nx.reference( Nx.get().uriOf( node ).in( network ) );
		for ( String connectedUri : connections ) {
			Nx.append( Nx.reference( connectedUri ) ).to( nodeRef ).in( network );
		}
	}
	
	
	/**
	 * Load the given reference into memory. If the reference wasn't stored into the persistent backend,
	 * nothing happens.
	 * 
	 * The referenced node is stored.  The references of it are also stored.  If some of them were
	 * already known, their value is expanded.  If none were known, new references are stored.
	 * This should have the effect, that this applies automatically for every node or reference.
	 * ==> TEST THIS!!!
	 * 
	 * @param uri
	 */
	private final void loadNode( String uri ) {

		assert uri != null;
		// Only a node that is undefined or has no children may be loaded, so the stored
		// connections are not appended after existing children.
		assert !Nx.test().ifNode( Nx.reference( uri ) ).isDefined().in( network ) || Nx.getChildrenReferences().ofNode( Nx.reference( uri ) ).in( network ).size() == 0  : 
			"A node to be resolved should not have children defined."
			+ "  Node [" + Nx.get().node( Nx.reference( uri ) ).in( network ) + "]\n"
			+ "  Children: [" + Nx.getChildrenReferences().ofNode( Nx.reference( uri ) ).in( network ) + "]";

		PersistedNode persistedNode = connection.getNode( uri );

		// Nothing is stored under this URI, so the network stays unchanged.
		if ( persistedNode == null ) {
			return;
		} else {
			// The node goes in before its connections, because defineConnections looks it up by
			// URI.
			Nx.put( persistedNode.getNode() ).in( network );

			defineConnections( persistedNode.getNode(), persistedNode.getConnections() );

			return;
		}
	}

	/**
	 * Resolve a reference by replacing it with its pendant. If the pendant is not yet loaded, it is not yet loaded.
	 * 
	 * The resolved node is stored.  The references of it are also stored.  If some of them were
	 * already known, their value is expanded.  If none were known, new references are stored.
	 * This should have the effect, that this applies automatically for every node or reference.
	 * ==> TEST THIS!!!
	 * 
	 * @param uri
	 */
	private final void resolveNode( String uri ) {

		assert uri != null;
		// Unlike loadNode, the node here is expected to exist as a reference, so only the
		// no-children rule is checked.
		assert Nx.getChildrenReferences().ofNode( Nx.reference( uri ) ).in( network ).size() == 0  : 
			"A node to be resolved should not have children defined."
			+ "\n  Node [" + Nx.get().node( Nx.reference( uri ) ).in( network ) + "]\n"
			+ "  Children: [" + Nx.getChildrenReferences().ofNode( Nx.reference( uri ) ).in( network ) + "]";

		PersistedNode persistedNode = connection.getNode( uri );

		if ( persistedNode == null ) {
			return;
		} else {
			assert !(persistedNode instanceof Addressable) 
				|| ((Addressable)persistedNode).getURI().equals( uri ) :
					"Stored node has different uri to uri it is stored under:" +
						"\n  Stored Node Uri: " + ((Addressable)persistedNode).getURI() +
						"\n  Requested URI: " + uri;
						

			// The reference is swapped for the stored node, then its stored children are appended.
			Nx.replace( Nx.reference( uri ) ).with( persistedNode.getNode() ).in( network );

			defineConnections( persistedNode.getNode(), persistedNode.getConnections() );

			return;
		}
	}

	/**
	 * Stores the node together with the URIs of its child references, so loadNode and resolveNode
	 * can rebuild both.
	 */
	private final void saveNode(String uri) {
		Object node = Nx.get().node( Nx.reference( uri ) ).in( network );

		List<String> connections = Nx.getChildrenReferences().ofNode( Nx.reference( uri ) ).in( network );
		
		// Fails for non-Serializable nodes before anything is written to the connection.
		Preconditions.checkState( node instanceof Serializable, 
				"Cannot save node [" + node + "]. Only Serializable nodes supported." );
		
		PersistedNode persistedNode = new PersistedNode( node, connections );
		
		connection.putNode( uri, persistedNode );
	}

	/**
	 * upates the node with the given id in the persistence layer.
	 * if the node does not exist *anymore*, it is deleted from the persistence layer.
	 * 
	 * @param uri
	 */
	private void updateNode(String uri) {

		Reference<?> node = Nx.reference( uri );

		// An undefined node means the statement removed it, so the stored copy is deleted.
		if ( !Nx.test().ifNode( node ).isDefined().in( network ) ) {
			// delete a node
			connection.deleteNode( uri );
		} else {
			// add / update the node
			saveNode( uri );
		}
	}

	/**
	 * Loads every node the statement needs from the connection before it runs; nodes the network
	 * already holds in full are left alone.
	 */
	private <GPResult, GPNetwork extends Network> void doBeforeProcessing( AbstractNetworkStatement<GPResult, GPNetwork> statement ) {

		/* 
		 * I can never know which statements may require loading of references, so I have to allow for every
		 * statement to load a reference.
		 */

		// load references

		List<String> required = new ArrayList<String>(2);
		NxPersistenceExt.addRequiredNodeIds(required, statement, network);
		for ( String uri : required ) {

			// Only load if the node does not yet exist.  This has a big catch!
			// It might be, that the base knows the reference, because some child references the node,
			// but that it doesnt have the content!!!  To remedy this, the PersistedNode should have
			// another method to indicate that something is a reference.
			// 
			// Other possibility to fix that is to not create nodes by references, but rather to wait
			// for the activate() messages ...? but those aren't clear yet.

			if ( !Nx.test().ifNode( Nx.reference( uri ) ).isDefined().in( network ) ) {
				// the Reference is unknown, try to read it from the connection
				loadNode( uri );
			} else if ( Nx.test().ifNodeId( uri ).isDefinedAsReference().in( network ) ){
				// the persistent store may include that we have the reference, but that it should
				// be resolved to something more specific
				if ( !uri.equals( "http://www.app.example/s/initialversion" )) {
					// there is a problem with the initial version reference - always exists, but always with value reference
					// ignore this for now...
					// TODO - find out whether the problem is a general one for every initial application
					// or if it is in the application specific code somewhere
					//
					// This problem boils down to the following: The initial version exists as a reference in the persistence layer, but
					// it somehow cannot be resolved to a real String. Otherwise, this problem with the "references only"
					// cannot be explained.
					
					resolveNode( uri );
				}
			}
		}
	}

	/**
	 * New nodes are saved first, then every id recorded as modified before the statement ran is
	 * saved again or deleted.
	 */
	private <GPResult, GPNetwork extends Network> void doAfterProcessing( List<String> modifiedIds, AbstractNetworkStatement<GPResult, GPNetwork> statement) {

		// store new references
		List<String> newNodeIds = new ArrayList<String>(2);
		NxPersistenceExt.addNewNodeIds(newNodeIds, statement, network);
		for ( String newUri : newNodeIds ) {
			saveNode(newUri);
		}

		// Only update if the node still exists, else delete on persistence!
		for ( String modifiedUri : modifiedIds ) {
			updateNode(modifiedUri);
		}
	}

	@Override
	public <GPResult, GPNetwork extends Network> GPResult processStatement(AbstractNetworkStatement<GPResult, GPNetwork> statement) {
		/*
		 * TODO run through given statement, get nodes that exist as purely
		 * reference
		 */

		doBeforeProcessing(statement);

		// prepare working on the persisted questions
		List<String> modifiedIds = new ArrayList<String>(2);
		// Modified ids are gathered before the statement runs, while the network still holds the
		// nodes it will change; doAfterProcessing then saves or deletes each one.
		NxPersistenceExt.addModifiedNodeIds(modifiedIds, statement, network);

		// The statement runs on the wrapped network only after its required nodes are loaded.
		GPResult result = network.processStatement(statement);

		doAfterProcessing(modifiedIds, statement);

		return result;
	}

}
