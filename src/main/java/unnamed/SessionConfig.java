package unnamed;

/** A liveness session's settings: the JSON the session start begins from. */
public class SessionConfig {
    public String json;
}
