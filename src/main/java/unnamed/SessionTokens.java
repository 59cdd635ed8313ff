/*
 * Holds one shared DecisionValue constant, resumeToken, named RESUME_TOKEN.
 */
package unnamed;

public abstract class SessionTokens {

    public static final DecisionValue resumeToken = new DecisionValue("RESUME_TOKEN", 2);
}
