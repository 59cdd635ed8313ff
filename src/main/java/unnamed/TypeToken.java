package unnamed;

import java.lang.reflect.Type;

/** A type and its raw class, as the type adapters look them up; hands on to gson's TypeToken. */
public class TypeToken {
    public final Type type;
    public final Class rawType;
    private final com.google.gson.reflect.TypeToken<?> token;

    public TypeToken(Type type) {
        this.token = com.google.gson.reflect.TypeToken.get(type);
        this.type = token.getType();
        this.rawType = token.getRawType();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeToken && token.equals(((TypeToken) o).token);
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    @Override
    public String toString() {
        return token.toString();
    }
}
