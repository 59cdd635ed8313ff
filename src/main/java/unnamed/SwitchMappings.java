/*
 * Fills a table sized by the value count of EnumOrdinals.values(10) with case labels 1 to 8 for
 * eight ordinals. For example ordinal 8 maps to 1 and ordinal 0 maps to 7, while ordinals left
 * unlisted keep 0.
 */
package unnamed;

// Maps enum ordinals to switch case labels.
public abstract class SwitchMappings {
    public static final int[] ordinalMap = new int[EnumOrdinals.values(10).length];

    static {
        try {
            ordinalMap[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[0] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
