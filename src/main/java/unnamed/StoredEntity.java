package unnamed;

import java.util.List;

/**
 * A stored entity: its type (2 string, 3 number, 4 boolean, 5 named list of entities), which
 * value it has and the value.
 */
public abstract class StoredEntity {
    public abstract int type();

    public abstract boolean hasString();

    public abstract String stringValue();

    public abstract boolean hasNumber();

    public abstract double numberValue();

    public abstract boolean hasBoolean();

    public abstract boolean booleanValue();

    public abstract List entities();

    public abstract String name();
}
