/*
 * Holds one shared TypePair with DataType.STRING on both sides.
 */
package unnamed;

public abstract class FieldTypePairs {
	public static final TypePair defaultPair;

	static {
		DataType type = DataType.STRING;
		defaultPair = new TypePair(type, type);
	}
}
