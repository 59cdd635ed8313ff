package unnamed;

import com.ralnevio.documentreader.api.k;

/** Reads eID data group 3, 5 or 6 (indices 2, 3, 5), or whether eID reading is on. */
public final class IndexedGetter implements Action {
    public final int index;

    public IndexedGetter(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ReaderConfig config = k.t().H;
        switch (index) {
            case 2:
                return config.f0.c;
            case 3:
                return config.f0.e;
            case 5:
                return config.f0.f;
            default:
                return config.w;
        }
    }
}
