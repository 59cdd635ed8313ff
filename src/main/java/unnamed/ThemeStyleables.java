package unnamed;

import com.ralnevio.dr.fullauthrfid.R;

/**
 * The attributes of a theme's enforcement check: the text appearance, whether a Material theme is
 * required, and whether a text appearance is required.
 */
public final class ThemeStyleables {
    public static final int[] themeEnforcement = {android.R.attr.textAppearance, R.attr.enforceMaterialTheme, R.attr.enforceTextAppearance};
}
