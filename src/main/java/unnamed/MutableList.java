package unnamed;

/** A repeated field's list that can be made read-only; grow gives a changeable copy. */
public class MutableList extends ItemList {
    public boolean mutable;

    public MutableList(int capacity, boolean mutable) {
        super(capacity);
        this.mutable = mutable;
    }

    @Override
    public MutableList grow(int capacity) {
        MutableList copy = new MutableList(Math.max(capacity, size()), true);
        copy.addAll(this);
        return copy;
    }
}
