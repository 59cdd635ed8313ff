package unnamed;

/**
 * Reads an ePassport data group flag of the RFID settings list (index picks the group), or, for
 * the other indices, whether ePassport reading is on, which enables those rows.
 */
public final class ItemLambda extends DataGroupGetter {
    public ItemLambda(int index) {
        super(index, false, "........g.h.i..ja.k.ld.m.n.o.p");
    }
}
