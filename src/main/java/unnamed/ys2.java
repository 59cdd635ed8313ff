package unnamed;

import java.util.List;

/**
 * A stored entity: its type (w: 2 string, 3 number, 4 boolean, 5 named list of entities), which
 * value it has and the value.
 */
public abstract class ys2 {
    public abstract int w();

    public abstract boolean q();

    public abstract String r();

    public abstract boolean u();

    public abstract double v();

    public abstract boolean s();

    public abstract boolean t();

    public abstract List o();

    public abstract String p();
}
