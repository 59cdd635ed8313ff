/*
 * Wraps a GeneratedMessageLite by passing it to ViewModelWrapper's constructor and adds nothing
 * else.
 */
package unnamed;

public final class FieldBuilderWrapper extends ViewModelWrapper {
    public FieldBuilderWrapper(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
