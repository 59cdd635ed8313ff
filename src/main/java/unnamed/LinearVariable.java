package unnamed;

import java.util.ArrayList;

/**
 * A variable of the layout solver. Its id indexes the system's variable table (CoreInfo.variables);
 * it counts the rows that use it and keeps each of them once.
 */
public class LinearVariable {
    public final int id;
    public int usageCount;
    public final ArrayList<LinearRow> rows = new ArrayList<>();

    public LinearVariable(int id) {
        this.id = id;
    }

    public void attachRow(LinearRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public void detachRow(LinearRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
