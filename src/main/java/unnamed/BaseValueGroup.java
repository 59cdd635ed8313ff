package unnamed;

/** A row of the results list: its title (a string resource) or id and type, and its status value. */
public abstract class BaseValueGroup extends ResultItem {
    public int titleRes;
    public String id;
    public int type;
    public int value;

    public BaseValueGroup(int titleRes) {
        this.titleRes = titleRes;
    }

    public BaseValueGroup(String id, int type) {
        this.id = id;
        this.type = type;
    }
}
