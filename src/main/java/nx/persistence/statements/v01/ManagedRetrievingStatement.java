/*
 * Wraps a network statement together with a hook node as a RetrievingStatement. now() runs the
 * wrapped statement against the given network, and isPossible always reports possible without
 * consulting the hook.
 */
package nx.persistence.statements.v01;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.persistence.RetrievingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedRetrievingStatement<GResult, GContext extends Network>
		implements RetrievingStatement<GResult>, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public Addressable getHook() {
		return this.hook;
	}

	/**
	 * Public, and null after the deprecated no-arg constructor, as is hook; the hook is only
	 * stored and returned, never used by now().
	 */
	public AbstractNetworkStatement<GResult, GContext> statement;

	public Addressable hook;

	public ManagedRetrievingStatement(final Addressable hook, final AbstractNetworkStatement<GResult, GContext> statement) {
		super();
		this.statement = statement;
		this.hook = hook;
	}

	@Deprecated
	public ManagedRetrievingStatement() {
		// ctor for serialization
	}

	@Override
	public GResult now(final Network context) {
		return this.statement.now(context);
	}

	@Override
	public ValidationMessage isPossible(final Network inNetwork) {
		return ValidationMessages.possible();
	}

	@Override
	public AbstractNetworkStatement<GResult, GContext> getStatement() {
		return this.statement;
	}

}
