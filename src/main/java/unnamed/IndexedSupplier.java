package unnamed;

import com.ralnevio.documentreader.api.k;

/**
 * Reads a data group flag of the eID settings list (index picks the group), or, for the other
 * indices, whether eID reading is on, which enables those rows.
 */
public final class IndexedSupplier implements Action {
    public final int index;

    public IndexedSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ReaderConfig config = k.t().H;
        ReaderConfig.Flags groups = config.f0;
        switch (index) {
            case 1:
                return groups.j;
            case 2:
                return groups.a;
            case 4:
                return groups.k_2;
            case 6:
                return groups.l;
            case 9:
                return groups.m;
            case 11:
                return groups.n;
            case 13:
                return groups.o;
            case 14:
                return groups.d;
            case 16:
                return groups.p;
            case 19:
                return groups.q;
            case 21:
                return groups.r;
            case 23:
                return groups.s;
            case 25:
                return groups.t;
            case 26:
                return groups.b;
            case 28:
                return groups.u;
            default:
                return config.w;
        }
    }
}
