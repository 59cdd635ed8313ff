/*
 * Declares a single get method that returns its value as a plain Object.
 */
package unnamed;

public interface ValueSupplier {
	Object get();
}
