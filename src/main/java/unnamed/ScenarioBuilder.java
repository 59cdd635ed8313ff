package unnamed;

import com.ralnevio.documentreader.api.ReaderFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Puts the scenario pages together from the reader's scenarios. The identity document scenarios
 * are those that have no entry of their own on the main or upload page.
 */
public final class ScenarioBuilder {
    /** The reader the scenarios come from. */
    public static final class Holder {
        public final ReaderFacade documentReader;

        public Holder(ReaderFacade documentReader) {
            this.documentReader = documentReader;
        }
    }

    /** Digital travel credentials come as any file. */
    public static final List DTC_PARAMS = Arrays.asList("*/*");
    private static final List OWN_ENTRIES = Arrays.asList("mDL", "CreditCard", "Barcode", "DTC");

    public final Holder holder;

    public ScenarioBuilder() {
        this.holder = new Holder(ReaderFacade.instance());
    }

    /** The enabled identity document scenarios of the reader. */
    public final List getCallbacks() {
        ArrayList callbacks = new ArrayList();
        for (Object entry : new ArrayList(holder.documentReader.scenarios)) {
            CameraCallback callback = (CameraCallback) entry;
            if (callback.enabled && callback.name != null && !OWN_ENTRIES.contains(callback.name)) {
                callbacks.add(callback);
            }
        }
        return callbacks;
    }

    /**
     * The identity document entry of a page: the scenario itself when there is one, the identity
     * page when there are several, and none without any.
     */
    public final ScenarioItem getExtraItem() {
        List callbacks = getCallbacks();
        if (callbacks.isEmpty()) {
            return null;
        }
        if (callbacks.size() == 1) {
            return new NamedItem(((CameraCallback) callbacks.get(0)).name, NamedItem.DEFAULT_PARAMS);
        }
        return new ScenarioRef("identity");
    }
}
