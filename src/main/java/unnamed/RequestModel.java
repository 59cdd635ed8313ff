package unnamed;

/** A request that an activity runs off its main thread. */
public interface RequestModel {
    void execute(BaseActivity2 activity);
}
