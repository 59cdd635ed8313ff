/*
 * Abstract holder of five public static int arrays of attribute ids, with no methods or instances;
 * each array is a fixed table whose element order is part of its content.
 */
package unnamed;

public abstract class ResourceAttributeIds {
	/**
	 * PROGRESS_ATTRS begins with the same value as this array.
	 */
	public static final int[] LAYOUT_ATTRS = {
		16843173,
		16843551,
		16844359,
		2130968625,
		2130969289
	};
	public static final int[] STYLE_ATTRS = {
		2130969158,
		2130969159,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165
	};
	public static final int[] ITEM_ATTRS = {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130969156,
		2130969166,
		2130969167,
		2130969168,
		2130969981
	};
	public static final int[] VIEW_ATTRS = {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051
	};
	public static final int[] PROGRESS_ATTRS = {
		16843173,
		16844052
	};
}
