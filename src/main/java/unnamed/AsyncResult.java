package unnamed;

/** A task whose result comes later. */
public class AsyncResult extends UpdateInfoTask {
}
