/*
 * Exercises two networks of the cache layer. One reports to a garbage collector the URIs that each
 * managed statement concerns. The other forwards statements to an inner network and gc calls to a
 * cleaner. A recording collector appends each reported URI to a shared list, which the assertions
 * compare.
 */
package nx.persistence.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import nx.core.ForNetwork;
import nx.core.MemoryNetwork;
import nx.core.Nx;
import nx.persistence.ForManagedNetwork;
import nx.persistence.cache.GarbageCleaner;
import nx.persistence.cache.GarbageCollector;
import nx.persistence.cache.GarbageMonitor;
import nx.persistence.example.PersistenceExample.Page;

public class GCNetworksTest {

	private static final String ROOT = "http://x/root";

	private final MemoryNetwork network = new MemoryNetwork();
	private final Page root = new Page(ROOT, "root");
	private final List<String> reported = new ArrayList<String>();

	@Test
	public void gcWatchingNetworkReportsTheNodesOfEachStatement() {
		final GCWatchingNetwork watching = new GCWatchingNetwork(new RecordingCollector(), this.network);

		watching.processStatement(ForManagedNetwork.put().node(this.root));
		// Duplicates are kept: the root URI is reported twice for a single put.
		assertEquals(Arrays.asList(ROOT, ROOT), this.reported);

		this.reported.clear();
		watching.processStatement(ForManagedNetwork.append().node("text").to(this.root));
		// The appended string's URI comes last, once the network has given it ROOT/1.
		assertEquals(Arrays.asList(ROOT, ROOT, ROOT, ROOT + "/1"), this.reported);

		this.reported.clear();
		try {
			watching.processStatement(ForManagedNetwork.append().node("text").to(Nx.reference("http://x/none")));
			fail();
		} catch (final IllegalArgumentException e) {
			// The failing append must leave the list empty, so no URI is reported for a statement
			// that throws.
			assertTrue(this.reported.isEmpty());
		}
	}

	@Test
	public void internalGCNetworkHandsOnStatementsAndGC() {
		final InternalGCNetwork gcNetwork = new InternalGCNetwork(this.network, new GarbageCleaner() {
			@Override
			public void gc() {
				GCNetworksTest.this.reported.add("gc");
			}
		});

		gcNetwork.processStatement(ForNetwork.put().node(this.root));
		assertTrue(Nx.test().ifNode(this.root).isDefined().in(this.network));
		// The gc call goes straight to the cleaner.
		gcNetwork.gc();
		assertEquals(Arrays.asList("gc"), this.reported);
	}

	/**
	 * Records the URIs it is told of.
	 */
	private class RecordingCollector implements GarbageCollector {
		/**
		 * Only this method records anything. The other methods do nothing, and getNodesToUnload
		 * offers no nodes.
		 */
		@Override
		public void addNewNode(final String uri) {
			GCNetworksTest.this.reported.add(uri);
		}

		@Override
		public void notifyNodesUnloaded(final List<String> nodes) {
		}

		@Override
		public void notifyUnsuccessfulUnload(final List<String> nodes) {
		}

		@Override
		public List<String> getNodesToUnload(final int howMany) {
			return new ArrayList<String>(0);
		}

		@Override
		public int size() {
			return 0;
		}

		@Override
		public void addGarbageMonitor(final GarbageMonitor monitor, final int monitorAfterCycles,
				final int maxMonitorCalls) {
		}

		@Override
		public void removeGarbageListener(final GarbageMonitor monitor) {
		}
	}

}
