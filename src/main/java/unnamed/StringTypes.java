/*
 * Holds a shared default type pair of string to string.
 */
package unnamed;

public abstract class StringTypes {
    public static final TypePair DEFAULT_PAIR = new TypePair(DataType.STRING, DataType.STRING);
}
