/*
 * Circular doubly linked node for an EntryKey; a new node links only to itself.
 */
package unnamed;

import java.util.ArrayList;

public final class ListNode {
    public ArrayList items;
    public final Object value;
    public ListNode next = this;
    public ListNode prev = this;

    public ListNode(EntryKey key) {
        this.value = key;
    }
}
