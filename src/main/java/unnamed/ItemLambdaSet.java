package unnamed;

import com.ralnevio.documentreader.api.k;

/** Reads ePassport data group 2, 3, 5 or 6 (indices 2, 4, 6, 8), or whether ePassport reading is on. */
public final class ItemLambdaSet implements Action {
    public final int index;

    public ItemLambdaSet(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ReaderConfig config = k.t().H;
        switch (index) {
            case 2:
                return config.d0.b;
            case 4:
                return config.d0.c;
            case 6:
                return config.d0.e;
            case 8:
                return config.d0.f;
            default:
                return config.readEPassport;
        }
    }
}
