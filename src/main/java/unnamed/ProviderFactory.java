/*
 * Single-method factory that builds a ScopedProvider for a given JsScope.
 */
package unnamed;

public interface ProviderFactory {
   ScopedProvider create(JsScope scope);
}
