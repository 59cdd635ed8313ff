package unnamed;

/**
 * Reads a data group flag of the eID settings list (index picks the group), or, for the other
 * indices, whether eID reading is on, which enables those rows.
 */
public final class IndexedSupplier extends DataGroupGetter {
    public IndexedSupplier(int index) {
        super(index, true, ".ja.k.l..m.n.od.p..q.r.s.tb.u");
    }
}
