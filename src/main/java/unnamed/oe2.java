package unnamed;

import java.util.ArrayList;

/** A list script value. */
public final class oe2 extends lf2 {
    public final ArrayList<lf2> values = new ArrayList<>();

    /** The length. */
    public int o() {
        return values.size();
    }

    /** Sets the value at index, growing the list with undefined values as needed. */
    public void q(int index, lf2 value) {
        while (values.size() <= index) {
            values.add(lf2.b);
        }
        values.set(index, value);
    }
}
