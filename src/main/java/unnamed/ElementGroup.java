package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** A group of checks as the results list shows it: its elements, result, flag and page. */
public class ElementGroup extends ImageGroup {
    public List<ConfigBase> elements = new ArrayList<>();
    public int result;
    public int flag;
    public int pageIndex;

    /** {"Type", "Result", "PageIndex"}; the status is the result. */
    public static ElementGroup fromJson(JSONObject json) {
        ElementGroup group = new ElementGroup();
        group.type = json.optInt("Type", group.type);
        group.result = json.optInt("Result", 2);
        group.status = group.result;
        group.flag = group.type;
        group.pageIndex = json.optInt("PageIndex", 0);
        return group;
    }
}
