/*
 * Holds the settings of one item request. The constructor resolves its optional arguments against
 * a defaults bitmask before storing them.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemRequest extends AboutItem {
    public final ArrayList items;
    public final Action config;
    public final Invoker dataSource;
    public final Position alignment;
    public final boolean isVisible;
    public String title;
    public String label;
    public Payload listener;
    public final Integer minWidth;
    public final Integer maxWidth;

    public ItemRequest(int minWidth, ArrayList items, Action config, Invoker dataSource, Position alignment, Integer maxWidth, Payload listener, int defaultsMask) {
        super();
        // Bits of the mask select the default value for optional arguments
        Position resolvedAlignment = (defaultsMask & 16) != 0 ? Position.MIDDLE : alignment;
        boolean visible = (0x20 & defaultsMask) == 0;
        Integer resolvedMaxWidth = (0x40 & defaultsMask) != 0 ? null : maxWidth;
        Payload resolvedListener = (0x80 & defaultsMask) != 0 ? null : listener;
        // label starts empty and title starts null; neither is taken from the arguments.
        this.label = "";
        this.items = items;
        this.config = config;
        this.dataSource = dataSource;
        this.alignment = resolvedAlignment;
        this.isVisible = visible;
        this.title = null;
        // Cleared here, then overwritten below, so the final value is the resolved listener.
        this.listener = null;
        this.minWidth = minWidth;
        this.maxWidth = resolvedMaxWidth;
        this.listener = resolvedListener;
    }
}
