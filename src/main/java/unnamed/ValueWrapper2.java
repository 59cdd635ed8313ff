/*
 * Wraps one value of any type, including null. Equality goes through FieldUtils.areEqual on the
 * wrapped values, and the hash is the value's own hash, or 0 for null. toString prints a Failure2
 * by its own text and anything else as "Value(...)".
 */
package unnamed;

public final class ValueWrapper2 {
    public static final NoneValue EMPTY = new NoneValue();
    public final Object value;

    public ValueWrapper2(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ValueWrapper2) {
            Object obj2 = ((ValueWrapper2) obj).value;
            return FieldUtils.areEqual(this.value, obj2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof Failure2) {
            return ((Failure2) obj).toString();
        }
        return "Value(" + obj + ")";
    }
}
