package nx.core;

import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.core.statements.v01.LeaveUnchangedStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveNodeFromNetworkStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.ReplaceStatement;

/**
 * Stand-in for the outside nx.core library: builds statements for a network to process.
 */
public class ForNetwork {

	public static Put put() {
		return new Put();
	}

	public static Append append() {
		return new Append();
	}

	public static Insert insert() {
		return new Insert();
	}

	public static Replace replace() {
		return new Replace();
	}

	public static Remove remove() {
		return new Remove();
	}

	public static LeaveUnchangedStatement leaveUnchanged() {
		return new LeaveUnchangedStatement();
	}

	public static Check check() {
		return new Check();
	}

	public static class Put {
		public PutStatement node(final Object node) {
			return new PutStatement(node);
		}
	}

	public static class Append {
		public AppendTo node(final Object node) {
			return new AppendTo(node);
		}
	}

	public static class AppendTo {
		private final Object node;

		AppendTo(final Object node) {
			this.node = node;
		}

		public AppendStatement to(final Object toNode) {
			return new AppendStatement(this.node, toNode);
		}
	}

	public static class Insert {
		public InsertTo node(final Object node) {
			return new InsertTo(node);
		}
	}

	public static class InsertTo {
		private final Object node;

		InsertTo(final Object node) {
			this.node = node;
		}

		public InsertAt to(final Object toNode) {
			return new InsertAt(this.node, toNode);
		}
	}

	public static class InsertAt {
		private final Object node;
		private final Object toNode;

		InsertAt(final Object node, final Object toNode) {
			this.node = node;
			this.toNode = toNode;
		}

		public InsertStatement atIndex(final Integer index) {
			return new InsertStatement(this.node, this.toNode, index);
		}
	}

	public static class Replace {
		public ReplaceWith theNode(final Object toReplace) {
			return new ReplaceWith(toReplace);
		}
	}

	public static class ReplaceWith {
		private final Object toReplace;

		ReplaceWith(final Object toReplace) {
			this.toReplace = toReplace;
		}

		public ReplaceStatement withNode(final Object replaceWith) {
			return new ReplaceStatement(this.toReplace, replaceWith);
		}
	}

	public static class Remove {
		public RemoveFrom node(final Addressable node) {
			return new RemoveFrom(node);
		}

		public RemoveFromNetwork nodeWithoutParent(final Addressable node) {
			return new RemoveFromNetwork(node);
		}
	}

	public static class RemoveFrom {
		private final Addressable node;

		RemoveFrom(final Addressable node) {
			this.node = node;
		}

		public RemoveStatement fromNode(final Addressable fromNode) {
			return new RemoveStatement(this.node, fromNode);
		}
	}

	public static class RemoveFromNetwork {
		private final Addressable node;

		RemoveFromNetwork(final Addressable node) {
			this.node = node;
		}

		public RemoveNodeFromNetworkStatement fromNetwork() {
			return new RemoveNodeFromNetworkStatement(this.node);
		}
	}

	public static class Check {
		public NodeCheck ifNode(final Object node) {
			return new NodeCheck(node);
		}
	}

	public static class NodeCheck {
		private final Object node;

		NodeCheck(final Object node) {
			this.node = node;
		}

		public AbstractNetworkStatement<Boolean, Network> isDefined() {
			return new Query<Boolean>() {
				@Override
				Boolean answer(final MemoryNetwork network) {
					return network.isDefined(network.uriOf(NodeCheck.this.node));
				}
			};
		}

		public AbstractNetworkStatement<Boolean, Network> hasChild(final Object child) {
			return new Query<Boolean>() {
				@Override
				Boolean answer(final MemoryNetwork network) {
					return network.childrenOf(network.uriOf(NodeCheck.this.node)).contains(network.uriOf(child));
				}
			};
		}
	}

}
