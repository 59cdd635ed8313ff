/*
 * Forwards reads and writes to the adapter in `delegate`, which must be set before use. While it
 * is null, both methods call Assertions.failNotInitialized, and read returns null if that call
 * returns.
 */
package unnamed;

/**
 * TypeAdapter that delegates to the adapter set in {@code delegate}.
 */
public final class DelegatingAdapter extends TypeAdapter {
  public TypeAdapter delegate;

  @Override public final Object read(JsonReader reader) {
    TypeAdapter delegate = this.delegate;
    if (delegate != null) {
      return delegate.read(reader);
    }
    Assertions.failNotInitialized();
    return null;
  }

  @Override public final void write(JsonWriter writer, Object value) {
    TypeAdapter delegate = this.delegate;
    if (delegate != null) {
      delegate.write(writer, value);
      return;
    }
    Assertions.failNotInitialized();
  }
}
