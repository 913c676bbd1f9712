/*
 * Drives a persisted network over a map store and a memory network. It checks the store after
 * changes, the loading of stored nodes into an empty network, and undo. Setup stores a root page
 * with a page child and a string child, and keeps the undoable version of the last append. JUnit
 * builds a new instance for each test, so every test starts from a fresh store.
 */
package nx.persistence.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.MemoryNetwork;
import nx.core.Network;
import nx.core.Nx;
import nx.persistence.ForManagedNetwork;
import nx.persistence.UndoableVersion;
import nx.persistence.connection.MapPersistenceConnection;
import nx.persistence.example.PersistenceExample.Page;
import nx.persistence.statements.v01.ManagedRetrievingStatement;

public class PersistedNetworkTest {

	private static final String ROOT = "http://x/root";

	private final MemoryNetwork network = new MemoryNetwork();
	private final MapPersistenceConnection store = new MapPersistenceConnection();
	private final PersistedNetwork persisted = new PersistedNetwork(this.store, this.network);
	private final Page root = new Page(ROOT, "root");
	private final Page child = new Page(ROOT + "/c", "child");
	private UndoableVersion appendedText;

	@Before
	public void storeRootWithTwoChildren() {
		this.persisted.processStatement(ForManagedNetwork.put().node(this.root));
		this.persisted.processStatement(ForManagedNetwork.append().node(this.child).to(this.root));
		this.appendedText = this.persisted.processStatement(ForManagedNetwork.append().node("text").to(this.root));
	}

	@Test
	public void storesNewChangedAndRemovedNodes() {
		// The keys are compared as lists, so the store is expected to give them in the order the
		// nodes were written. The string got ROOT/1 even though the page child was appended first.
		assertEquals(Arrays.asList(ROOT, ROOT + "/c", ROOT + "/1"), new ArrayList<String>(this.store.getNodes().keySet()));
		// The store is expected to hold the very same object, not a copy.
		assertSame(this.child, this.store.getNode(ROOT + "/c").getNode());
		assertEquals("text", this.store.getNode(ROOT + "/1").getNode());
		assertEquals(Arrays.asList(ROOT + "/c", ROOT + "/1"), this.store.getNode(ROOT).getConnections());

		this.persisted.processStatement(ForManagedNetwork.replace().node(Nx.reference(ROOT + "/1")).with("new text"));
		assertEquals("new text", this.store.getNode(ROOT + "/1").getNode());

		// Cutting the child from its only parent deletes the child's entry and removes its URI
		// from the parent's connections.
		this.persisted.processStatement(ForManagedNetwork.remove().node(this.child).fromNode(this.root));
		assertNull(this.store.getNode(ROOT + "/c"));
		assertEquals(Arrays.asList(ROOT + "/1"), this.store.getNode(ROOT).getConnections());

		try {
			// The anonymous class is not Serializable, so the put must fail and leave nothing in
			// the store.
			this.persisted.processStatement(ForManagedNetwork.put().node(new Addressable() {
				@Override
				public String getURI() {
					return "http://x/unserializable";
				}
			}));
			fail();
		} catch (final IllegalStateException e) {
			assertNull(this.store.getNode("http://x/unserializable"));
		}
	}

	@Test
	public void loadsStoredNodesAndResolvesTheirChildrenWhenNeeded() {
		// Gives the child a stored child of its own, ROOT/c/1, for the reload checks below.
		this.persisted.processStatement(ForManagedNetwork.append().node("grandchild").to(this.child));
		final MemoryNetwork fresh = new MemoryNetwork();
		final PersistedNetwork reloaded = new PersistedNetwork(this.store, fresh);

		// An unknown URI gives false rather than an exception.
		assertFalse(reloaded.processStatement(retrieve(Nx.reference("http://x/unknown"))));

		assertTrue(reloaded.processStatement(retrieve(this.root)));
		assertSame(this.root, Nx.get().node(this.root).in(fresh));
		assertEquals(Arrays.asList(ROOT + "/c", ROOT + "/1"), Nx.getChildrenReferences().ofNode(this.root).in(fresh));
		// Children arrive only as references until a statement needs them.
		assertTrue(Nx.test().ifNodeId(ROOT + "/c").isDefinedAsReference().in(fresh));

		// The hook ROOT/c is loaded before the append, so the new string gets ROOT/c/2 next to the
		// stored ROOT/c/1.
		reloaded.processStatement(ForManagedNetwork.append().node("more").to(Nx.reference(ROOT + "/c")));
		assertSame(this.child, Nx.get().node(this.child).in(fresh));
		assertEquals(Arrays.asList(ROOT + "/c/1", ROOT + "/c/2"), Nx.getChildrenReferences().ofNode(this.child).in(fresh));
		assertTrue(Nx.test().ifNodeId(ROOT + "/c/1").isDefinedAsReference().in(fresh));
		assertEquals(Arrays.asList(ROOT + "/c/1", ROOT + "/c/2"), this.store.getNode(ROOT + "/c").getConnections());
	}

	@Test
	public void undoOfAnAppendRemovesTheChildFromNetworkAndStore() {
		this.persisted.processStatement(this.appendedText.getUndoStatement());

		assertFalse(Nx.test().ifNode(Nx.reference(ROOT + "/1")).isDefined().in(this.network));
		assertNull(this.store.getNode(ROOT + "/1"));
		assertEquals(Arrays.asList(ROOT + "/c"), this.store.getNode(ROOT).getConnections());
	}

	private static ManagedRetrievingStatement<Boolean, Network> retrieve(final Addressable hook) {
		return new ManagedRetrievingStatement<Boolean, Network>(hook, ForNetwork.check().ifNode(hook).isDefined());
	}

}
