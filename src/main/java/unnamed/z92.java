package unnamed;

/** A worker's run failed. */
public final class z92 extends ca2 {
    public z92() {
        super(null);
    }
}
