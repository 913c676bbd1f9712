package nx.persistence;

/**
 * The statement as it was done, and the statement that undoes it.
 */
public class UndoableVersion {

	private final ModifyingStatement doStatement;
	private final ModifyingStatement undoStatement;

	public UndoableVersion(final ModifyingStatement doStatement, final ModifyingStatement undoStatement) {
		this.doStatement = doStatement;
		this.undoStatement = undoStatement;
	}

	public ModifyingStatement getDoStatement() {
		return this.doStatement;
	}

	public ModifyingStatement getUndoStatement() {
		return this.undoStatement;
	}

}
