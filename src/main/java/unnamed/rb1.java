package unnamed;

/** The command listeners of a protocol client: k is the client, l its listeners. */
public final class rb1 {
    public final Object k;
    public final iv0 l = new iv0();

    public rb1(Object source) {
        this.k = source;
    }
}
