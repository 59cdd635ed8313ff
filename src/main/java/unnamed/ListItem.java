package unnamed;

/** A row of a list: its view type picks the holder that shows it. */
public interface ListItem {
    int getViewType();
}
