package nx.core.statements.v01;

import java.io.Serializable;

import mx.gwtutils.Preconditions;
import nx.core.Addressable;
import nx.core.MemoryNetwork;
import nx.core.Network;
import nx.core.domain.Version;
import nx.core.statements.IsModifiying;
import nx.core.utils.NxUtils;

/**
 * Stand-in for the outside nx.core library: disconnects a child from a parent; removed from its
 * primary parent, the child leaves the network. The returned Version carries the child as the
 * network held it.
 */
public class RemoveStatement implements IsModifiying<Network>, Serializable {

	private static final long serialVersionUID = 1L;

	private final Addressable whichNode;
	private final Addressable fromNode;

	public RemoveStatement(final Addressable whichNode, final Addressable fromNode) {
		this.whichNode = whichNode;
		this.fromNode = fromNode;
	}

	public Addressable getWhichNode() {
		return this.whichNode;
	}

	public Addressable getFromNode() {
		return this.fromNode;
	}

	@Override
	public Modification getKind() {
		return Modification.REMOVE;
	}

	@Override
	public Version now(final Network context) {
		final MemoryNetwork network = (MemoryNetwork) context;
		final String fromUri = this.fromNode.getURI();
		final String whichUri = this.whichNode.getURI();
		Preconditions.checkArgument(network.isDefined(fromUri));
		final Object removed = network.carried(whichUri, this.whichNode);
		network.childrenOf(fromUri).remove(whichUri);
		if (fromUri.equals(NxUtils.getPrimaryParent(whichUri))) {
			network.undefine(whichUri);
		}
		return new Version(new RemoveStatement((Addressable) removed, this.fromNode));
	}

}
