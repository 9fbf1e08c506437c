/*
 * An empty final class with no members and no state.
 */
package in.qualerix.cricket;

public final class Placeholder { 
}
