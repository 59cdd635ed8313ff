package unnamed;

import java.util.Locale;

/** Reader-wide defaults. */
public final class RfidSdk {
    private RfidSdk() {
    }

    /** 1 (imperial) in the US, Liberia and Myanmar, else 0 (metric). */
    public static int getDefaultMeasureSystem() {
        String country = Locale.getDefault().getCountry();
        return "US".equals(country) || "LR".equals(country) || "MM".equals(country) ? 1 : 0;
    }
}
