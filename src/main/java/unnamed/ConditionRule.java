/*
 * Abstract RuleBase subclass whose implementations decide, for a RuleContext, whether they apply
 * and which Feature mappings they give.
 */
package unnamed;

public abstract class ConditionRule extends RuleBase {
    public ConditionRule(int i) {
        super(i);
    }

    public abstract Feature[] getMappings(RuleContext context);

    public abstract boolean isApplicable(RuleContext context);
}
