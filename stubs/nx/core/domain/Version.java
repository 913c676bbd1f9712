package nx.core.domain;

import nx.core.statements.IsModifiying;

/**
 * Stand-in for the outside nx.core library: the result of a modification, with the statement as
 * the network applied it.
 */
public class Version {

	private final IsModifiying<?> doStatement;

	public Version(final IsModifiying<?> doStatement) {
		this.doStatement = doStatement;
	}

	public IsModifiying<?> getDoStatement() {
		return this.doStatement;
	}

}
