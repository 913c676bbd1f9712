package nx.core;

import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * Stand-in for the outside nx.core library: node and statement helpers.
 */
public class NxExt {

	public static boolean isAddressable(final Object node) {
		return node instanceof Addressable;
	}

	public static Addressable asAddressable(final Object node) {
		return (Addressable) node;
	}

	/**
	 * The stand-in networks translate nothing, so the statement goes on as it is.
	 */
	public static <R, N extends Network> AbstractNetworkStatement<R, N> leaveUntranslated(
			final AbstractNetworkStatement<R, N> statement) {
		return statement;
	}

}
