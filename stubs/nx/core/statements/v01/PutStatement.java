package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.MemoryNetwork;
import nx.core.Network;
import nx.core.domain.Version;
import nx.core.statements.IsModifiying;

/**
 * Stand-in for the outside nx.core library: defines an Addressable node under its URI.
 */
public class PutStatement implements IsModifiying<Network>, Serializable {

	private static final long serialVersionUID = 1L;

	private final Object node;

	public PutStatement(final Object node) {
		this.node = node;
	}

	public Object getNode() {
		return this.node;
	}

	@Override
	public Modification getKind() {
		return Modification.PUT;
	}

	@Override
	public Version now(final Network context) {
		final Addressable addressable = (Addressable) this.node;
		((MemoryNetwork) context).define(addressable.getURI(), addressable);
		return new Version(this);
	}

}
