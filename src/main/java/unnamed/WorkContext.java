package unnamed;

/** What a running worker is given: the work manager's settings and its work spec. */
public final class WorkContext {
    public final WorkConfiguration configuration;
    public final WorkState workSpec;

    public WorkContext(WorkConfiguration configuration, WorkState workSpec) {
        this.configuration = configuration;
        this.workSpec = workSpec;
    }
}
