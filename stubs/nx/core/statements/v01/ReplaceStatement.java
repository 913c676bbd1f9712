package nx.core.statements.v01;

import java.io.Serializable;

import mx.gwtutils.Preconditions;
import nx.core.MemoryNetwork;
import nx.core.Network;
import nx.core.domain.Version;
import nx.core.statements.IsModifiying;

/**
 * Stand-in for the outside nx.core library: a new value under a node's URI; its children stay.
 * The returned Version carries the old and the new value as the network held them.
 */
public class ReplaceStatement implements IsModifiying<Network>, Serializable {

	private static final long serialVersionUID = 1L;

	private final Object toReplace;
	private final Object replaceWith;

	public ReplaceStatement(final Object toReplace, final Object replaceWith) {
		this.toReplace = toReplace;
		this.replaceWith = replaceWith;
	}

	public Object getToReplace() {
		return this.toReplace;
	}

	public Object getReplaceWith() {
		return this.replaceWith;
	}

	@Override
	public Modification getKind() {
		return Modification.REPLACE;
	}

	@Override
	public Version now(final Network context) {
		final MemoryNetwork network = (MemoryNetwork) context;
		final String uri = network.uriOf(this.toReplace);
		Preconditions.checkArgument(network.isDefined(uri));
		final Object replaced = network.carried(uri, this.toReplace);
		network.define(uri, this.replaceWith);
		return new Version(new ReplaceStatement(replaced, network.carried(uri, this.replaceWith)));
	}

}
