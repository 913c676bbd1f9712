/*
 * Managed wrapper for a LeaveUnchangedStatement that reports no modified or new nodes and is
 * always possible. Its hook is held in a field rather than read from the wrapped statement. Both
 * defineDo and defineUndo return a new instance with the same hook, so the undo is again a
 * leave-unchanged statement.
 */
package nx.persistence.statements.v01;

import java.util.List;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.statements.v01.LeaveUnchangedStatement;
import nx.core.utils.NxUtils;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedLeaveUnchangedStatement extends ManagedModifiyingStatement<LeaveUnchangedStatement> {

	private static final long serialVersionUID = 1L;
	/**
	 * Public and assigned only by the two-argument constructor; the no-arg constructor leaves it
	 * null until set from outside.
	 */
	public Addressable hook;

	@Override
	public Addressable getHook() {
		return this.hook;
	}

	@Override
	public ValidationMessage isPossible(final Network inNetwork) {
		return ValidationMessages.possible();
	}

	@Override
	public List<Addressable> getModifiedNodeIds() {
		return NxUtils.emptyAddressableList();
	}

	@Override
	public List<Object> getNewNodes() {
		return NxUtils.emptyNodeList();
	}

	@Override
	public ModifyingStatement defineDo(final LeaveUnchangedStatement _statement) {
		// Takes the hook from this instance; only the statement comes from the argument.
		return new ManagedLeaveUnchangedStatement(_statement, this.hook);
	}

	@Override
	public ModifyingStatement defineUndo(final LeaveUnchangedStatement forStatement) {
		return new ManagedLeaveUnchangedStatement(forStatement, this.hook);
	}

	public ManagedLeaveUnchangedStatement(final LeaveUnchangedStatement statement, final Addressable hook) {
		super(statement);
		this.hook = hook;
	}

	@Deprecated
	public ManagedLeaveUnchangedStatement() {
		super();
		// default Ctor for serialization
	}

}
