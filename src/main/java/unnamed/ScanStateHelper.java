package unnamed;

/** The results holder under the name the scan flow uses; the rest is {@link ResultsHolder}'s. */
public abstract class ScanStateHelper extends ResultsHolder {
    public static boolean enabled;
    /** The last scanned document's id and the ids seen in this scan; a new scan clears both. */
    public static String cachedId;
    public static java.util.List<String> cachedIds;

    /** The status of a field's validity check for source, 2 when there is none. */
    public static int findValidityStatus(java.util.ArrayList validities, int source) {
        return findStatusByKey(validities, source);
    }

    /** The status of a field's comparison between two sources, 2 when there is none. */
    public static int findComparisonStatus(int source, int otherSource, java.util.List comparisons) {
        return findStatus(source, otherSource, comparisons);
    }

    /** False when the document's signed barcode (its digital seal) failed its signature check. */
    public static boolean isValidBarcodePkcs(DocumentData data) {
        return data.report.visualResult.digitalSealStatus != 0;
    }

    /**
     * Applies the stored reader settings (processParams, document filter, debug options) to the reader, and the stored
     * face service address to the face SDK.
     */
    public static void readOptions(android.content.SharedPreferences prefs) {
        loadPreferences(prefs);
        FieldUtils.applyFaceServiceUrl(prefs.getString("faceServiceUrl", ""));
    }

    /** Applies the remote internal params (backend processing) that filter what the app sends. */
    public static void readFilters(android.content.SharedPreferences prefs) {
        loadInternalParams(prefs);
    }

    /** RFID chip reading is possible: the reader can use NFC. */
    public static boolean isRfidAvailable() {
        return com.ralnevio.documentreader.api.ReaderFacade.instance().C();
    }

    public static boolean isSessionReady() {
        return isRfidAvailable();
    }

    public static Object getState() {
        return getCurrentDocument();
    }

    /** A new result starts unhandled. */
    public static void normalize(PageResult2 result) {
        result.handled = false;
    }

    /** Results that carry a chip to read still need the RFID step. */
    public static boolean needsExtraProcessing(PageResult2 result) {
        return result.data != null && isRfidAvailable()
                && (result.data.findField(51) != null || result.data.findField(464) != null);
    }
}
