package unnamed;

/** A row of the about list: a name and its value. */
public final class LinkItem extends AboutItem {
    public final String name;
    public final String value;

    public LinkItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
