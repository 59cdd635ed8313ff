/*
 * Value wrapper around a string whose equality and hash depend only on that string.
 */
package unnamed;

public final class StringHeader {
  public final String value;

  public StringHeader(String value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object obj) {

    if (obj instanceof StringHeader) {
      StringHeader that = (StringHeader) obj;
      // The value must be non-null, since equals and hashCode call methods on it directly.
      return this.value.equals(that.value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return value.hashCode();
  }

  @Override
  public final String toString() {
    return ConfigEditor.appendAndBuild(new StringBuilder("StringHeaderFactory{value='"), value, "'}");
  }
}
