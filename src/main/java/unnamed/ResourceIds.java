/*
 * Holds a fixed static array of three int resource identifiers.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int[] resourceIds = {2130968843, 2130969235, 2130969743};
}
