package unnamed;

/**
 * The attributes an item of a colour state list reads: its colour and its alpha.
 */
public final class StyleableIds {
    public static final int[] stateItemAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar};
}
