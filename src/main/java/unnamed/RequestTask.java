package unnamed;

/** Runs one request for its activity on the activity's executor. */
public final class RequestTask implements Runnable {
    public final RequestModel model;
    public final BaseActivity2 activity;

    public RequestTask(RequestModel model, BaseActivity2 activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void run() {
        model.execute(activity);
    }
}
