package unnamed;

/** The background work manager's settings that its schedulers and workers share, such as the tracer. */
public class WorkConfiguration {
    public DataSlot tracer;
}
