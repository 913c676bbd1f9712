package mx.gwtutils;

/**
 * Stand-in for the outside mx.gwtutils library: argument and state checks.
 */
public class Preconditions {

	public static void checkArgument(final boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	public static void checkState(final boolean expression, final Object message) {
		if (!expression) {
			throw new IllegalStateException(String.valueOf(message));
		}
	}

}
