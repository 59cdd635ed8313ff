/*
 * Each call reads the current setting afresh rather than caching it.
 */
package unnamed;

/** Reads one image quality setting for its settings row; index picks which. */
public final class FieldGetter implements Action {
    public final int index;

    public FieldGetter(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Index 0 gives the angle threshold, 1 the document position indent, 2 a value from the
        // reader facade's RFID scenario, and any other index the focus check; each comes back
        // boxed as an Object.
        switch (index) {
            case 0:
                return RegulaUtils.getSettings().angleThreshold;
            case 1:
                return RegulaUtils.getSettings().documentPositionIndent;
            case 2:
                return com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.d0.m;
            default:
                return RegulaUtils.getSettings().focusCheck;
        }
    }
}
