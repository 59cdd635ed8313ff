package unnamed;

/** What a condition rule is checked against. */
public interface RuleContext {
}
