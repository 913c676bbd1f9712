package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.Network;
import nx.core.domain.Version;
import nx.core.statements.IsModifiying;

/**
 * Stand-in for the outside nx.core library: changes nothing.
 */
public class LeaveUnchangedStatement implements IsModifiying<Network>, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public Modification getKind() {
		return Modification.LEAVE_UNCHANGED;
	}

	@Override
	public Version now(final Network context) {
		return new Version(this);
	}

}
