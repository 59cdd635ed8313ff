/*
 * Returns the current value of one reader setting, chosen by index. Indexes 13 and 14 read the
 * reader's functionality, 15 to 20 read single fields of its process params, and any other index
 * falls through to params.B.
 */
package unnamed;

import com.ralnevio.documentreader.api.ReaderFacade;

/** Reads one reader setting for the advanced settings rows; index picks which. */
public final class SettingsGetter implements Action {
    public final int index;

    public SettingsGetter(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The params are read before the switch, so they are fetched even for indexes 13 and 14,
        // which do not use them.
        ReaderConfig2 params = ReaderFacade.instance().processParams;
        switch (index) {
            case 13:
                return ReaderFacade.instance().functionality.pictureOnBoundsReady;
            case 14:
                // The zoom level is widened to double before boxing, so callers get a Double here
                // rather than the field's own type.
                return (double) ReaderFacade.instance().functionality.zoomLevel;
            case 15:
                return params.t;
            case 16:
                return params.x;
            case 17:
                return params.z;
            case 18:
                return params.y;
            case 19:
                return params.w;
            case 20:
                return params.A;
            default:
                return params.B;
        }
    }
}
