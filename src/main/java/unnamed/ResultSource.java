package unnamed;

/** A call's two results and the task that completes when the call answers. */
public class ResultSource {
    public Object primary;
    public Object secondary;
    public UpdateInfoTask task = new UpdateInfoTask();
}
