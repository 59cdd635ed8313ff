/*
 * A single Invoker whose behaviour is fixed by the index passed at construction, so one class can
 * serve many setting callbacks. For most indexes, invoke casts the incoming value, stores it in
 * one field of the reader's rfidScenario.d0, of processParams, or of the object from
 * RegulaUtils.getSettings(), and returns KotlinUnit.INSTANCE. Index 10 returns a random number and
 * index 11 a null test instead. Wherever obj is cast, a value of the wrong type fails with
 * ClassCastException before anything is written.
 */
package unnamed;

import com.ralnevio.documentreader.demo.SettingsActivity;
import com.ralnevio.documentreader.demo.SettingsAdvancedActivity;
import com.ralnevio.documentreader.demo.SettingsImageQAActivity;

public final class SettingsSetter implements Invoker {
    /**
     * Set once. Values 0 to 28 select the cases below; any other value, negative ones included,
     * reaches the default case, which sets colornessCheck.
     */
    public final int index;

    public SettingsSetter(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        switch (i) {
            // Cases 0–9 unbox obj, so null throws NullPointerException before any field of
            // ReaderFacade.instance().rfidScenario.d0 changes.
            case 0: {
                boolean enabled = ((Boolean) obj).booleanValue();
                // Indexes 0 to 9 each write one boolean of d0: 0 sets m, 1 sets a, 2 n, 3 o, 4 d,
                // 5 p, 6 b, 7 c, 8 e and 9 f.
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.m = enabled;
                return unit;
            }
            case 1: {
                boolean enabled = ((Boolean) obj).booleanValue();
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.a = enabled;
                return unit;
            }
            case 2: {
                boolean enabled = ((Boolean) obj).booleanValue();
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.n = enabled;
                return unit;
            }
            case 3: {
                boolean enabled = ((Boolean) obj).booleanValue();
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.o = enabled;
                return unit;
            }
            case 4: {
                boolean enabled = ((Boolean) obj).booleanValue();
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.d = enabled;
                return unit;
            }
            case 5: {
                boolean enabled = ((Boolean) obj).booleanValue();
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.p = enabled;
                return unit;
            }
            case 6: {
                boolean enabled = ((Boolean) obj).booleanValue();
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.b = enabled;
                return unit;
            }
            case 7: {
                boolean enabled = ((Boolean) obj).booleanValue();
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.c = enabled;
                return unit;
            }
            case 8: {
                boolean enabled = ((Boolean) obj).booleanValue();
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.e = enabled;
                return unit;
            }
            case 9: {
                boolean enabled = ((Boolean) obj).booleanValue();
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.f = enabled;
                return unit;
            }
            case 10:
                // If nextInt(n) yields 0 to n − 1, the result spans 65536 to 2147483647. The top
                // value, 2147418111 + 65536, is Integer.MAX_VALUE, so the sum cannot overflow. obj
                // is ignored.
                return RandomSource.DEFAULT.nextInt(2147418112) + 65536;
            case 11:
                // Reports whether obj is null, writes nothing and cannot throw.
                return Boolean.valueOf(obj == null);
            case 12: {
                Boolean value = (Boolean) obj;
                // Unboxing here throws NullPointerException for a null obj before the boxed
                // Boolean is stored. Cases 16, 19, 24, 25 and the default guard the same way.
                value.booleanValue();
                int ignored = SettingsActivity.DEFAULT_VALUE;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.s = value;
                return unit;
            }
            // Only a null or non-Integer obj has an effect here, by throwing; no field is written.
            case 13: {
                ((Integer) obj).getClass();
                int ignored = SettingsActivity.DEFAULT_VALUE;
                return unit;
            }
            case 14: {
                Boolean value = (Boolean) obj;
                // getClass() serves as the null check, so processParams.a never receives null
                // here.
                value.getClass();
                int ignored = SettingsActivity.DEFAULT_VALUE;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.a = value;
                return unit;
            }
            case 15: {
                String s = (String) obj;
                int ignored = SettingsAdvancedActivity.INITIAL_INDEX;
                // As in case 13, a non-null String passes and nothing is written.
                s.getClass();
                return unit;
            }
            case 16: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                int ignored = SettingsAdvancedActivity.INITIAL_INDEX;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.t = value;
                return unit;
            }
            case 17: {
                Integer value = (Integer) obj;
                int ignored = SettingsAdvancedActivity.INITIAL_INDEX;
                // There is no unboxing, so a null obj is stored and clears processParams.x. Cases
                // 18, 20, 22 and 23 also accept null.
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.x = value;
                return unit;
            }
            case 18: {
                Integer value = (Integer) obj;
                int ignored = SettingsAdvancedActivity.INITIAL_INDEX;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.y = value;
                return unit;
            }
            case 19: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                int ignored = SettingsAdvancedActivity.INITIAL_INDEX;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.w = value;
                return unit;
            }
            case 20: {
                Double value = (Double) obj;
                int ignored = SettingsAdvancedActivity.INITIAL_INDEX;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.z = value;
                return unit;
            }
            case 21: {
                String str = (String) obj;
                int ignored = SettingsAdvancedActivity.INITIAL_INDEX;
                str.getClass();
                // A parse failure is swallowed and leaves processParams.g at its previous value.
                // break then leads to the shared return after the switch.
                try {
                    com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.g = FieldCopier.parseSetting(str);
                } catch (Exception e) {
                }
                break;
            }
            case 22: {
                Double value = (Double) obj;
                int ignored = SettingsAdvancedActivity.INITIAL_INDEX;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.A = value;
                return unit;
            }
            case 23: {
                Double value = (Double) obj;
                int ignored = SettingsAdvancedActivity.INITIAL_INDEX;
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.B = value;
                return unit;
            }
            case 24: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                int ignored = SettingsImageQAActivity.unusedIndex;
                RegulaUtils.getSettings().focusCheck = value;
                return unit;
            }
            case 25: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                int ignored = SettingsImageQAActivity.unusedIndex;
                RegulaUtils.getSettings().glaresCheck = value;
                return unit;
            }
            case 26: {
                Integer value = (Integer) obj;
                int ignored = SettingsImageQAActivity.unusedIndex;
                // Unlike cases 17 and 18, a null is skipped and the previous dpiThreshold stays.
                // Cases 27 and 28 do the same for their thresholds.
                if (value != null) {
                    RegulaUtils.getSettings().dpiThreshold = value;
                }
                return unit;
            }
            case 27: {
                Integer value = (Integer) obj;
                int ignored = SettingsImageQAActivity.unusedIndex;
                if (value != null) {
                    RegulaUtils.getSettings().angleThreshold = value;
                }
                return unit;
            }
            case 28: {
                Integer value = (Integer) obj;
                int ignored = SettingsImageQAActivity.unusedIndex;
                if (value != null) {
                    RegulaUtils.getSettings().documentPositionIndent = value;
                }
                return unit;
            }
            default: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                int ignored = SettingsImageQAActivity.unusedIndex;
                RegulaUtils.getSettings().colornessCheck = value;
                return unit;
            }
        }
        // Reached only by case 21; every other case returns inside the switch.
        return unit;
    }
}
