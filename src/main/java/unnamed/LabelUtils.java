package unnamed;

import android.content.Context;

import com.ralnevio.dr.fullauthrfid.R;

/**
 * Labels of the image quality checks of a page: glares (0), focus (1), colorness (3), perspective
 * (4), brightness (9) and occlusion (10) by name, any other check as "Element" and its number.
 */
public final class LabelUtils {
    public static String getLabel(Context context, int type) {
        switch (type) {
            case 0:
                return context.getString(R.string.strIqGlares);
            case 1:
                return context.getString(R.string.strIqFocus);
            case 3:
                return context.getString(R.string.strIqColorness);
            case 4:
                return context.getString(R.string.strPerspectiveAngle);
            case 9:
                return context.getString(R.string.strIqBrightness);
            case 10:
                return context.getString(R.string.strOcclusion);
            default:
                return String.format("%s %d", context.getString(R.string.strElement), type);
        }
    }
}
