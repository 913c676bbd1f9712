/*
 * Base class for managed modifying statements: it holds the wrapped core statement and turns its
 * execution into an UndoableVersion. now() runs the statement in the given network, reads the do
 * statement back from the returned Version, and hands it to the subclass's defineDo and
 * defineUndo, whose results NxPersistenceExt.asVersion combines. equals and hashCode depend only
 * on the concrete class and the wrapped statement.
 */
package nx.persistence.statements.v01;

import java.io.Serializable;

import nx.core.Network;
import nx.core.domain.Version;
import nx.core.statements.IsModifiying;
import nx.persistence.ModifyingStatement;
import nx.persistence.NxPersistenceExt;
import nx.persistence.UndoableVersion;

abstract public class ManagedModifiyingStatement<GStatement extends IsModifiying<? extends Network>>
		implements ModifyingStatement, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public, and null after the deprecated no-arg constructor.
	 */
	public GStatement statement;

	@SuppressWarnings("unchecked")
	@Override
	public UndoableVersion now(final Network context) {
		// The context must return a Version for a modifying statement, otherwise a ClassCastException is thrown.
		Version v = context.processStatement(this.statement);

		// Do and undo are derived from the statement recorded in the returned Version, not from
		// this.statement; a type mismatch shows up as a ClassCastException when the subclass's
		// defineDo is called.
		final GStatement doStatement = (GStatement) v.getDoStatement();

		return NxPersistenceExt.asVersion(
				defineDo(doStatement),
				defineUndo(doStatement));

	}

	public abstract ModifyingStatement defineDo(GStatement statement);

	public abstract ModifyingStatement defineUndo(GStatement statement);

	@Override
	public GStatement getStatement() {
		return this.statement;
	}

	@Override
	public IsModifiying.Modification getKind() {
		return this.statement.getKind();
	}

	public ManagedModifiyingStatement(final GStatement statement) {
		super();
		this.statement = statement;
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append("ForManagedNetwork.do(")
				.append(this.getStatement().toString())
				.append(")")
				.toString();
	}

	@Deprecated
	public ManagedModifiyingStatement() {
		// Ctor for serialization
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash is 31 plus the statement's hash, or 31 when the statement is null; e.g. a statement
		// hash of 5 gives 31 * 1 + 5 = 36.
		result = prime * result + ((this.statement == null) ? 0 : this.statement.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match: two different subclasses wrapping equal statements are not equal.
		if (getClass() != obj.getClass())
			return false;
		ManagedModifiyingStatement<?> other = (ManagedModifiyingStatement<?>) obj;
		if (this.statement == null) {
			if (other.statement != null)
				return false;
		} else
			if (!this.statement.equals(other.statement))
				return false;
		return true;
	}
}
