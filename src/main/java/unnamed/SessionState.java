package unnamed;

/**
 * A started liveness session: its ids, the capture kind it asks for, its flag, the service's data
 * and whether it is finished.
 */
public class SessionState {
    public String sessionId;
    public String token;
    public int kind;
    public boolean flagged;
    public Object payload;
    public boolean finished;
}
