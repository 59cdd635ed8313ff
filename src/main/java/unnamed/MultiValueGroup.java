/*
 * A value group that holds a child list and a selected flag. The index constructor also sets the
 * inherited value to a default, while the id constructor leaves it unset.
 */
package unnamed;

import java.util.ArrayList;

public final class MultiValueGroup extends BaseValueGroup {
    public final ArrayList children = new ArrayList();
    public boolean selected;

    public MultiValueGroup(int index, int defValue) {
        super(index);
        this.value = defValue;
    }

    public MultiValueGroup(String id, int type) {
        super(id, type);
    }
}
