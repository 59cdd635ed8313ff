/*
 * Stands for a method bound to a receiver, compared by value, so two references to the same method
 * on the same receiver are equal.
 */
package unnamed;

import java.util.Objects;

/** A reference to a method of a bound receiver; equal when receiver, owner, name and signature are. */
public final class BoundFunctionReference implements FunctionDelegate {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public BoundFunctionReference(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoundFunctionReference)) {
            return false;
        }
        BoundFunctionReference that = (BoundFunctionReference) other;
        // Receiver and owner may be null, but name and signature must not be, because equals is
        // called on them.
        return Objects.equals(receiver, that.receiver) && Objects.equals(owner, that.owner)
                && name.equals(that.name) && signature.equals(that.signature) && flags == that.flags;
    }

    @Override
    public final int hashCode() {
        // The receiver is left out of the hash, which still agrees with equals, since equal
        // references share owner, name and signature. A null owner counts as 0.
        return ((owner == null ? 0 : owner.hashCode()) * 31 + name.hashCode()) * 31 + signature.hashCode();
    }

    @Override
    public final String toString() {
        return "function " + name;
    }
}
