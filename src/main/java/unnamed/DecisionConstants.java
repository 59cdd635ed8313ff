/*
 * Holds the shared NO_DECISION marker, which is built with the code 2.
 */
package unnamed;

public abstract class DecisionConstants {
    public static final DecisionValue NO_DECISION = new DecisionValue("NO_DECISION", 2);
}
