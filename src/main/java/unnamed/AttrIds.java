/*
 * Holds five fixed arrays of integer attribute identifiers, grouped as color, border, shape,
 * single and overlay sets, for other code to look up by group.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] colorAttrIds = {16842960, 2130968995, 2130969052, 2130969063, 2130969299, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969636};
    public static final int[] borderAttrIds = {16842755, 16843245, 2130968637, 2130969552};
    public static final int[] shapeAttrIds = {16844014, 2130968578, 2130969477, 2130969983};
    public static final int[] singleAttrIds = {2130969728};
    public static final int[] overlayAttrIds = {16842753, 16842960, 2130969642};
}
