/*
 * Holds one DialogFactory in a final field set at construction.
 */
package unnamed;

public final class ValueWrapper {
    public final DialogFactory value;

    public ValueWrapper(DialogFactory value) {
        this.value = value;
    }
}
