package unnamed;

/** Reads eID data group 3, 5 or 6 (indices 2, 3, 5), or whether eID reading is on. */
public final class IndexedGetter extends DataGroupGetter {
    public IndexedGetter(int index) {
        super(index, true, "..ce.f");
    }
}
