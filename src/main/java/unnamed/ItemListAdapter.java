package unnamed;

import java.util.List;

/**
 * The settings list adapter as the list fragments name it.
 */
public final class ItemListAdapter extends ListAdapter {
    public ItemListAdapter(List items) {
        super(items);
    }
}
