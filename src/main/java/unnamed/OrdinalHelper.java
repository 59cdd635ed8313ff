package unnamed;

/** Where a read document keeps its RFID chip: 0 none or unknown, 1 the data page, 2 the back cover. */
public final class OrdinalHelper {
    private OrdinalHelper() {
    }

    public static int ordinal(DocumentData results) {
        return results == null ? 0 : results.id;
    }
}
