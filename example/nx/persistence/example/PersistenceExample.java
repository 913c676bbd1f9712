/*
 * Writes a page, a child page and a plain string through a persisted network backed by an
 * in-memory map store, prints every stored entry, then reads the page back into an empty memory
 * network through a second persisted network over the same store. The two persisted networks share
 * only the store. The fresh network gets the page only because a statement hooked to the page's
 * URI runs through the second persisted network.
 */
package nx.persistence.example;

import java.io.Serializable;
import java.util.Map;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.MemoryNetwork;
import nx.core.Network;
import nx.core.Nx;
import nx.persistence.ForManagedNetwork;
import nx.persistence.connection.MapPersistenceConnection;
import nx.persistence.internal.PersistedNetwork;
import nx.persistence.nodes.v01.PersistedNode;
import nx.persistence.statements.v01.ManagedRetrievingStatement;

/**
 * Stores a page with two children through a persisted network, then loads the page into a fresh
 * network from the same store.
 */
public class PersistenceExample {

	/**
	 * A node with a URI of its own.
	 */
	public static class Page implements Addressable, Serializable {

		private static final long serialVersionUID = 1L;

		private final String uri;
		private final String title;

		public Page(final String uri, final String title) {
			this.uri = uri;
			this.title = title;
		}

		@Override
		public String getURI() {
			return this.uri;
		}

		@Override
		public String toString() {
			return "Page(" + this.title + ")";
		}
	}

	public static void main(final String[] args) {
		final MapPersistenceConnection store = new MapPersistenceConnection();
		final PersistedNetwork persisted = new PersistedNetwork(store, new MemoryNetwork());

		final Page home = new Page("http://example.org/home", "Home");
		// The put must come first, because an append to a node that is not defined is reported as
		// impossible.
		persisted.processStatement(ForManagedNetwork.put().node(home));
		persisted.processStatement(ForManagedNetwork.append()
				.node(new Page("http://example.org/home/about", "About")).to(home));
		persisted.processStatement(ForManagedNetwork.append().node("Welcome!").to(home));

		System.out.println("The store holds:");
		for (final Map.Entry<String, PersistedNode> entry : store.getNodes().entrySet()) {
			System.out.println("  " + entry.getKey() + " = " + entry.getValue().getNode() + ", children "
					+ entry.getValue().getConnections());
		}

		final MemoryNetwork fresh = new MemoryNetwork();
		final PersistedNetwork reloaded = new PersistedNetwork(store, fresh);
		// Only the loading of the hook matters here; the Boolean that the check returns is
		// discarded.
		reloaded.processStatement(new ManagedRetrievingStatement<Boolean, Network>(Nx.reference(home.getURI()),
				ForNetwork.check().ifNode(Nx.reference(home.getURI())).isDefined()));

		System.out.println("Loaded into a fresh network:");
		System.out.println("  " + home.getURI() + " = " + Nx.get().node(Nx.reference(home.getURI())).in(fresh)
				+ ", children " + Nx.getChildrenReferences().ofNode(Nx.reference(home.getURI())).in(fresh));
	}

}
