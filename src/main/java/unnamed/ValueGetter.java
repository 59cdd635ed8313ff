/*
 * Returns one setting chosen by index: four come from the reader's processParams and the rest from
 * the shared settings object.
 */
package unnamed;

import com.ralnevio.documentreader.api.ReaderFacade;

/** Reads one debug or image quality setting for its settings row; index picks which. */
public final class ValueGetter implements Action {
    public final int index;

    public ValueGetter(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ReaderConfig2 params = ReaderFacade.instance().processParams;
        // Indices 23 to 26 read processParams, 27 and 28 read settings, and any other index, such
        // as 22 or 29, falls to dpiThreshold.
        switch (index) {
            case 23:
                return params.d;
            case 24:
                return params.c;
            case 25:
                return params.i;
            case 26:
                return params.r;
            case 27:
                return RegulaUtils.getSettings().glaresCheck;
            case 28:
                return RegulaUtils.getSettings().colornessCheck;
            default:
                return RegulaUtils.getSettings().dpiThreshold;
        }
    }
}
