package nx.core;

import java.util.ArrayList;
import java.util.List;

import nx.core.domain.Version;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;

/**
 * Stand-in for the outside nx.core library: statements run at once with in(network), which is
 * network.processStatement(...).
 */
public class Nx {

	public static Reference<Object> reference(final String uri) {
		return new Reference<Object>(uri);
	}

	public static Reference<Object> reference(final Addressable node) {
		return reference(node.getURI());
	}

	public static In<Version> put(final Object node) {
		return new In<Version>(ForNetwork.put().node(node));
	}

	public static AppendTo append(final Object node) {
		return new AppendTo(node);
	}

	public static ReplaceWith replace(final Object node) {
		return new ReplaceWith(node);
	}

	public static Get get() {
		return new Get();
	}

	public static ChildrenOf getChildrenReferences() {
		return new ChildrenOf();
	}

	public static Test test() {
		return new Test();
	}

	public static class In<R> {
		private final AbstractNetworkStatement<R, ?> statement;

		In(final AbstractNetworkStatement<R, ?> statement) {
			this.statement = statement;
		}

		public R in(final Network network) {
			return network.processStatement(this.statement);
		}
	}

	public static class AppendTo {
		private final Object node;

		AppendTo(final Object node) {
			this.node = node;
		}

		public In<Version> to(final Object toNode) {
			return new In<Version>(ForNetwork.append().node(this.node).to(toNode));
		}
	}

	public static class ReplaceWith {
		private final Object node;

		ReplaceWith(final Object node) {
			this.node = node;
		}

		public In<Version> with(final Object replaceWith) {
			return new In<Version>(ForNetwork.replace().theNode(this.node).withNode(replaceWith));
		}
	}

	public static class Get {
		/**
		 * The object held for the node, null where it is undefined.
		 */
		public In<Object> node(final Object node) {
			return new In<Object>(new Query<Object>() {
				@Override
				Object answer(final MemoryNetwork network) {
					return network.nodeAt(network.uriOf(node));
				}
			});
		}

		public In<String> uriOf(final Object node) {
			return new In<String>(new Query<String>() {
				@Override
				String answer(final MemoryNetwork network) {
					return network.uriOf(node);
				}
			});
		}
	}

	public static class ChildrenOf {
		/**
		 * A copy of the node's child URIs.
		 */
		public In<List<String>> ofNode(final Object node) {
			return new In<List<String>>(new Query<List<String>>() {
				@Override
				List<String> answer(final MemoryNetwork network) {
					return new ArrayList<String>(network.childrenOf(network.uriOf(node)));
				}
			});
		}
	}

	public static class Test {
		public NodeTest ifNode(final Object node) {
			return new NodeTest(node);
		}

		public NodeIdTest ifNodeId(final String uri) {
			return new NodeIdTest(uri);
		}
	}

	public static class NodeTest {
		private final Object node;

		NodeTest(final Object node) {
			this.node = node;
		}

		public In<Boolean> isDefined() {
			return new In<Boolean>(ForNetwork.check().ifNode(this.node).isDefined());
		}

		public In<Boolean> hasChild(final Object child) {
			return new In<Boolean>(ForNetwork.check().ifNode(this.node).hasChild(child));
		}
	}

	public static class NodeIdTest {
		private final String uri;

		NodeIdTest(final String uri) {
			this.uri = uri;
		}

		public In<Boolean> isDefinedAsReference() {
			return new In<Boolean>(new Query<Boolean>() {
				@Override
				Boolean answer(final MemoryNetwork network) {
					return network.nodeAt(NodeIdTest.this.uri) instanceof Reference<?>;
				}
			});
		}
	}

}
