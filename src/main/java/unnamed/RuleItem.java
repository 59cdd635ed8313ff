package unnamed;

/** A rule of a validation rules message. */
public final class RuleItem {
}
