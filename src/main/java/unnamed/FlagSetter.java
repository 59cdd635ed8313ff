/*
 * Acts as a one-argument callback: invoke unboxes its argument as a boolean, stores it in one
 * field of the e0, f0 or d0 object under rfidScenario, and returns KotlinUnit.INSTANCE. The index
 * chosen at construction alone decides the field, so one instance always writes the same target.
 */
package unnamed;

/**
 * Writes one boolean into a field reached through ReaderFacade.instance().rfidScenario, chosen by the index fixed at
 * construction.
 */
public final class FlagSetter implements Invoker {
    /**
     * Mapping of index to target: 0 to 2 write e0 fields, 3 to 23 write f0 fields, 24 to 28 write
     * d0 fields, and any other value, negative or above 28, writes d0.l.
     */
    public final int index;

    public FlagSetter(int index) {
        this.index = index;
    }

    /**
     * Each write walks the chain instance().rfidScenario.e0/f0/d0, so a null link anywhere in it
     * throws NullPointerException after the argument has already been unboxed.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        // A non-Boolean argument throws ClassCastException and null throws NullPointerException,
        // both before any field is changed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Every branch returns this same unit value, so the caller cannot tell from the result
        // which field was written.
        KotlinUnit unit = KotlinUnit.INSTANCE;
        switch (i) {
            case 0:
                // ReaderFacade.instance() is called again on every write, so the target is whatever it returns at
                // that moment.
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.c = booleanValue;
                return unit;
            // Indices 1 and 2 write e0.e and e0.f; e0 has only these three targets here.
            case 1:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.e = booleanValue;
                return unit;
            case 2:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.f = booleanValue;
                return unit;
            // Indices 3 to 23 all go to f0, but not in the order of the field names: e.g. 11
            // writes f0.a, 16 writes f0.d, 21 writes f0.b, 22 writes f0.c and 23 writes f0.e,
            // while 3 to 10 cover f through m.
            case 3:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.f = booleanValue;
                return unit;
            case 4:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.g = booleanValue;
                return unit;
            case 5:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.h = booleanValue;
                return unit;
            case 6:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.i = booleanValue;
                return unit;
            case 7:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.j = booleanValue;
                return unit;
            case 8:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.k_2 = booleanValue;
                return unit;
            case 9:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.l = booleanValue;
                return unit;
            case 10:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.m = booleanValue;
                return unit;
            case 11:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.a = booleanValue;
                return unit;
            case 12:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.n = booleanValue;
                return unit;
            case 13:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.o = booleanValue;
                return unit;
            case 14:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.p = booleanValue;
                return unit;
            case 15:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.q = booleanValue;
                return unit;
            case 16:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.d = booleanValue;
                return unit;
            case 17:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.r = booleanValue;
                return unit;
            case 18:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.s = booleanValue;
                return unit;
            case 19:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.t = booleanValue;
                return unit;
            case 20:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.u = booleanValue;
                return unit;
            case 21:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.b = booleanValue;
                return unit;
            case 22:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.c = booleanValue;
                return unit;
            case 23:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.e = booleanValue;
                return unit;
            // Indices 24 to 28 write d0 fields g, h, i, j and k_2 in that order.
            case 24:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.g = booleanValue;
                return unit;
            case 25:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.h = booleanValue;
                return unit;
            case 26:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.i = booleanValue;
                return unit;
            case 27:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.j = booleanValue;
                return unit;
            case 28:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.k_2 = booleanValue;
                return unit;
            // default catches every index not listed above, e.g. 29 or -1, so an out-of-range
            // index still writes d0.l instead of failing.
            default:
                com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.l = booleanValue;
                return unit;
        }
    }
}
