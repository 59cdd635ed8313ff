package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 maps the finished combination of tasks to the list of their results, in call order. Kind 1
 * is a document's authenticity result: its check groups and their overall status.
 */
public final class FieldLayout extends ImageGroupList {
    public final int kind;
    public List tasks;
    public int status = 2;

    public FieldLayout(int kind) {
        this.kind = kind;
    }

    /** The results of the tasks, once all of them succeeded. */
    public final Object then(Config combined) {
        ArrayList results = new ArrayList(tasks.size());
        for (Object task : tasks) {
            results.add(((Config) task).getResult());
        }
        return results;
    }

    /** The authenticity result of a "security" status object, or null without one. */
    public static FieldLayout fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        FieldLayout layout = new FieldLayout(1);
        layout.status = json.optInt("security", 2);
        return layout;
    }
}
