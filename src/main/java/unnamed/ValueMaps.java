/*
 * Static int tables built once at class initialization. statusCodes maps each index 0 to 63 to the
 * index plus one. fieldCopierMap and configEditorMap give case numbers to chosen ordinals and
 * leave every other slot at 0.
 */
package unnamed;

// Lookup tables mapping ordinal positions to switch case numbers.
public abstract class ValueMaps {
    public static final int[] configEditorMap;
    public static final int[] fieldCopierMap;
    /** Liveness backend error ordinals to the cases of LivenessTask's upload switch, in order: ordinal i is case i + 1. */
    public static final int[] statusCodes = new int[64];

    static {
        for (int i = 0; i < statusCodes.length; i++) {
            statusCodes[i] = i + 1;
        }
        // FieldCopier.codes must hold at least nine entries, or arraycopy throws and class
        // initialization fails.
        int[] sourceCopy = new int[9];
        System.arraycopy(FieldCopier.codes, 0, sourceCopy, 0, sourceCopy.length);
        // Ordinals 0 and 2 through 6 get cases 1 through 6 in order, ordinal 1 gets 7, and
        // ordinals 7 and 8 stay 0.
        fieldCopierMap = new int[9];
        try {
            fieldCopierMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldCopierMap[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            fieldCopierMap[3] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            fieldCopierMap[4] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            fieldCopierMap[5] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            fieldCopierMap[6] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            fieldCopierMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
        // The length follows ConfigEditor.values(32), which must have at least 32 entries since
        // index 31 is written; for example, ordinal 24 maps to 9 and 25 maps to 5.
        configEditorMap = new int[ConfigEditor.values(32).length];
        try {
            configEditorMap[1] = 1;
        } catch (NoSuchFieldError e8) {
        }
        try {
            configEditorMap[2] = 2;
        } catch (NoSuchFieldError e9) {
        }
        try {
            configEditorMap[3] = 3;
        } catch (NoSuchFieldError e10) {
        }
        try {
            configEditorMap[4] = 4;
        } catch (NoSuchFieldError e11) {
        }
        try {
            configEditorMap[25] = 5;
        } catch (NoSuchFieldError e12) {
        }
        try {
            configEditorMap[26] = 6;
        } catch (NoSuchFieldError e13) {
        }
        try {
            configEditorMap[30] = 7;
        } catch (NoSuchFieldError e14) {
        }
        try {
            configEditorMap[31] = 8;
        } catch (NoSuchFieldError e15) {
        }
        try {
            configEditorMap[24] = 9;
        } catch (NoSuchFieldError e16) {
        }
    }
}
