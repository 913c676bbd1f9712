package nx.core;

import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * Stand-in for the outside nx.core library: a statement that only answers a question about the
 * MemoryNetwork that runs it.
 */
abstract class Query<R> implements AbstractNetworkStatement<R, Network> {

	abstract R answer(MemoryNetwork network);

	@Override
	public R now(final Network context) {
		return answer((MemoryNetwork) context);
	}

}
