package nx.core.statements.v01;

import nx.core.MemoryNetwork;
import nx.core.Network;
import nx.core.domain.Version;

/**
 * Stand-in for the outside nx.core library: connects a node as a child of another at an index.
 */
public class InsertStatement extends AppendStatement {

	private static final long serialVersionUID = 1L;

	private final Integer atIndex;

	public InsertStatement(final Object whichNode, final Object toNode, final Integer atIndex) {
		super(whichNode, toNode);
		this.atIndex = atIndex;
	}

	public Integer getAtIndex() {
		return this.atIndex;
	}

	@Override
	public Modification getKind() {
		return Modification.INSERT;
	}

	@Override
	public Version now(final Network context) {
		final MemoryNetwork network = (MemoryNetwork) context;
		final String childUri = network.connect(getToNode(), getWhichNode(), this.atIndex);
		return new Version(new InsertStatement(network.carried(childUri, getWhichNode()), getToNode(),
				this.atIndex));
	}

}
