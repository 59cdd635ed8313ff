package unnamed;

import com.ralnevio.documentreader.api.ReaderFacade;

/** A finger scanner can be used when the reader is ready and a BLE device is supported. */
public final class FingerScannerSupport {
    private FingerScannerSupport() {
    }

    public static boolean isAvailable() {
        return ReaderFacade.instance().D() && ReaderFacade.instance().functionality.supported;
    }
}
