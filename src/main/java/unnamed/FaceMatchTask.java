package unnamed;

/**
 * {@link TaskRunnable}'s tasks of the same arguments, run for a new session on the core thread or
 * on an executor: 0 recognizes binary data (a PDF's bytes), 1 a batch of bitmaps, 4 writes the
 * anonymous report of a result (context, its raw JSON, its graphic fields, handler, callback),
 * 6 sends a face match request through the client's call and hands the reply to the consumer
 * (client, call, images, options, consumer).
 */
public class FaceMatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object params;
    public final Object images;
    public final Object callback;

    public FaceMatchTask(Object owner, Object input, Object params, Object images, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.params = params;
        this.images = images;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (kind == 6) {
            // The call takes the options as the index its request is made for.
            ParcelableIndex index = new ParcelableIndex(((FaceOptions) images).config);
            new TaskRunnable(owner, input, params, index, callback, 6).run();
            return;
        }
        new TaskRunnable(owner, input, params, images, callback, kind).run();
    }
}
