/*
 * Holds a count, a scale and an index as plain mutable public fields.
 */
package unnamed;

public final class Dimensions {
    public int count;
    public float scale;
    public int index;
}
