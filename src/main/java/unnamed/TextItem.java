package unnamed;

/** A row of the about list holding a text. */
public final class TextItem extends AboutItem {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }
}
