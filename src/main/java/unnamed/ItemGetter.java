package unnamed;

import com.ralnevio.documentreader.api.ReaderFacade;

/** Reads one scanning setting for the main settings rows; index picks which. */
public final class ItemGetter implements Action {
    public final int index;

    public ItemGetter(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ReaderConfig2 params = ReaderFacade.instance().processParams;
        switch (index) {
            case 9:
                // The only camera offered while the camera permission is missing.
                return 0;
            case 10:
                return params.a;
            case 11:
                return params.s;
            default:
                return params.D;
        }
    }
}
