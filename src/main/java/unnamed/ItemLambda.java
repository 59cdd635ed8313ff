package unnamed;

import com.ralnevio.documentreader.api.k;

/**
 * Reads an ePassport data group flag of the RFID settings list (index picks the group), or, for
 * the other indices, whether ePassport reading is on, which enables those rows.
 */
public final class ItemLambda implements Action {
    public final int index;

    public ItemLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ReaderConfig config = k.t().H;
        ReaderConfig.Flags groups = config.d0;
        switch (index) {
            case 8:
                return groups.g;
            case 10:
                return groups.h;
            case 12:
                return groups.i;
            case 15:
                return groups.j;
            case 16:
                return groups.a;
            case 18:
                return groups.k_2;
            case 20:
                return groups.l;
            case 21:
                return groups.d;
            case 23:
                return groups.m;
            case 25:
                return groups.n;
            case 27:
                return groups.o;
            case 29:
                return groups.p;
            default:
                return config.readEPassport;
        }
    }
}
