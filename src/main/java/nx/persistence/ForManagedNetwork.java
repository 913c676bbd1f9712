/*
 * Fluent builders for managed statements. Each chain ends in a call that wraps the matching
 * ForNetwork statement in a managed statement that can be validated; for replace and for
 * connection removal the nodes themselves are wrapped instead. The intermediate builders only hold
 * the first node until the second one arrives, and nothing is shared between chains.
 */
package nx.persistence;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.persistence.statements.v01.ManagedAppendStatement;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.persistence.statements.v01.ManagedRemoveConnectionStatement;
import nx.persistence.statements.v01.ManagedRemoveFromNetworkStatement;
import nx.persistence.statements.v01.ManagedReplaceStatement;

/**
 * Builds managed statements, like ForNetwork builds plain ones.
 */
public class ForManagedNetwork {

	public static Put put() {
		return new Put();
	}

	public static Append append() {
		return new Append();
	}

	public static Replace replace() {
		return new Replace();
	}

	public static Remove remove() {
		return new Remove();
	}

	public static class Put {
		public ManagedPutStatement node(final Addressable node) {
			return new ManagedPutStatement(ForNetwork.put().node(node));
		}
	}

	public static class Append {
		/**
		 * Any object is accepted, because a plain value such as a string gets its URI from the
		 * network under the parent.
		 */
		public AppendTo node(final Object node) {
			return new AppendTo(node);
		}
	}

	public static class AppendTo {
		private final Object node;

		AppendTo(final Object node) {
			this.node = node;
		}

		public ManagedAppendStatement to(final Addressable toNode) {
			return new ManagedAppendStatement(ForNetwork.append().node(this.node).to(toNode));
		}
	}

	public static class Replace {
		public ReplaceWith node(final Addressable toReplace) {
			return new ReplaceWith(toReplace);
		}
	}

	public static class ReplaceWith {
		private final Addressable toReplace;

		ReplaceWith(final Addressable toReplace) {
			this.toReplace = toReplace;
		}

		/**
		 * The nodes go in directly, without a ForNetwork statement.
		 */
		public ManagedReplaceStatement with(final Object replaceWith) {
			return new ManagedReplaceStatement(this.toReplace, replaceWith);
		}
	}

	public static class Remove {
		public RemoveFrom node(final Addressable node) {
			return new RemoveFrom(node);
		}

		/**
		 * Unlike node(), which cuts one parent connection, this removes the node from the network
		 * whatever its parents are.
		 */
		public RemoveFromNetwork nodeWithoutParent(final Addressable node) {
			return new RemoveFromNetwork(node);
		}
	}

	public static class RemoveFrom {
		private final Addressable node;

		RemoveFrom(final Addressable node) {
			this.node = node;
		}

		/**
		 * The parent is passed first and the node to remove second.
		 */
		public ManagedRemoveConnectionStatement fromNode(final Addressable fromNode) {
			return new ManagedRemoveConnectionStatement(fromNode, this.node);
		}
	}

	public static class RemoveFromNetwork {
		private final Addressable node;

		RemoveFromNetwork(final Addressable node) {
			this.node = node;
		}

		public ManagedRemoveFromNetworkStatement fromNetwork() {
			return new ManagedRemoveFromNetworkStatement(ForNetwork.remove().nodeWithoutParent(this.node)
					.fromNetwork());
		}
	}

}
