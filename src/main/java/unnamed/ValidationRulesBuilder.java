package unnamed;

/** Builds ValidationRules messages, starting from the default instance. */
public final class ValidationRulesBuilder {
    public final ValidationRules defaultInstance;

    public ValidationRulesBuilder(ValidationRules defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
