/*
 * Holds ATTRIBUTE_IDS, a fixed table of twelve integer ids kept in this order.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] ATTRIBUTE_IDS = new int[]{16842948, 16842987, 16842993, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969303, 2130969637, 2130969710, 2130969726};
}
