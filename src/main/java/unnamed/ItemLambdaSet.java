package unnamed;

/** Reads ePassport data group 2, 3, 5 or 6 (indices 2, 4, 6, 8), or whether ePassport reading is on. */
public final class ItemLambdaSet extends DataGroupGetter {
    public ItemLambdaSet(int index) {
        super(index, false, "..b.c.e.f");
    }
}
