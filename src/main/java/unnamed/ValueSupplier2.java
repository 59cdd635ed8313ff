/*
 * Lets callers hold an Action now and read an RFID scenario field later; the integer given to the
 * constructor alone picks the field.
 */
package unnamed;

/**
 * Returns one value chosen by mode. Every call reads ReaderFacade.instance().rfidScenario afresh, so the result reflects the
 * state at invoke time, not at construction.
 */
public final class ValueSupplier2 implements Action {
    /**
     * mode is final, so each instance reads the same field for its whole lifetime.
     */
    public final int mode;

    public ValueSupplier2(int i) {
        this.mode = i;
    }

    /**
     * The result is typed Object, so callers must cast it to the type of the field that their mode
     * selects.
     */
    @Override
    public final Object invoke() {
        // Modes 0 to 22 return either rfidScenario.x (modes 1, 2, 5, 7, 10, 12, 14, 15, 17, 19 and 21) or a
        // field of rfidScenario.e0. Modes 23 to 28 alternate between rfidScenario.w and a field of rfidScenario.f0. Any other mode,
        // negative ones included, falls through to rfidScenario.w. Renumbering a case changes what its
        // callers receive.
        switch (this.mode) {
            case 0:
                // ReaderFacade.instance(), rfidScenario and e0 are looked up on each call; if
                // rfidScenario or e0 is null at that moment, invoke throws NullPointerException
                // instead of returning null.
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.i;
            case 1:
                // Several modes return x, so two instances built with, say, modes 1 and 2 return
                // the same object when invoked at the same moment.
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 2:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 3:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.j;
            case 4:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.a;
            case 5:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 6:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.k_2;
            case 7:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 8:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.l;
            case 9:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.d;
            case 10:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 11:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.m;
            case 12:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 13:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.n;
            case 14:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 15:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 16:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.b;
            case 17:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 18:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.c;
            case 19:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 20:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.e;
            case 21:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.x;
            case 22:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.e0.f;
            case 23:
                // w is also the default result, so mode 23 and an unlisted mode such as 99 or -1
                // give the same value.
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.w;
            case 24:
                // Like e0, f0 is read through rfidScenario on each call, so a null f0 makes invoke
                // throw NullPointerException.
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.g;
            case 25:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.w;
            case 26:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.h;
            case 27:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.w;
            case 28:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.f0.i;
            default:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.w;
        }
    }
}
