/*
 * Wraps another Network so that each processed statement reports the node ids it touches to a
 * GarbageCollector. Ids of required and modified nodes are gathered into one list through
 * NxPersistenceExt before the wrapped network runs the statement, and ids of new nodes are added
 * after it. Each gathered id is then passed to the collector's addNewNode, and the wrapped
 * network's result is returned unchanged.
 */
package nx.persistence.internal.cache;

import java.util.ArrayList;
import java.util.List;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.persistence.NxPersistenceExt;
import nx.persistence.cache.GarbageCollector;

public class GCWatchingNetwork implements Network {

	@Override
	public <GPResult, GPNetwork extends Network> GPResult processStatement(
			final AbstractNetworkStatement<GPResult, GPNetwork> statement) {

		List<String> affectedNodes = new ArrayList<String>(4);

		NxPersistenceExt.addRequiredNodeIds(affectedNodes, statement, decoratedNetwork);
		NxPersistenceExt.addModifiedNodeIds(affectedNodes, statement, decoratedNetwork);

		GPResult result = decoratedNetwork.processStatement(statement);

		NxPersistenceExt.addNewNodeIds(affectedNodes, statement, decoratedNetwork);

		// Reached only if the wrapped call returns normally; if processStatement throws, none of
		// the gathered ids reach the collector.
		for (String affected : affectedNodes) {
			collector.addNewNode(affected);
		}

		return result;

	}

	private final Network decoratedNetwork;
	private final GarbageCollector collector;

	public GCWatchingNetwork(final GarbageCollector collector, final Network decoratedNetwork) {
		super();
		this.collector = collector;
		this.decoratedNetwork = decoratedNetwork;
	}

}
