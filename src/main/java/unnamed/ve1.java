package unnamed;

/** A shared mutable reference. */
public final class ve1 {
    public Object j;

    public ve1() {}

    public ve1(Object value) {
        this.j = value;
    }
}
