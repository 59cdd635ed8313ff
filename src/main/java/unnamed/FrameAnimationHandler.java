package unnamed;

import java.util.ArrayList;

/**
 * Steps the running spring animations once per display frame: frameTask walks callbacks and posts
 * itself to the choreographer while any remain.
 */
public final class FrameAnimationHandler {
    /** Posts the frame task; owner is the handler it steps. */
    public static final class Dispatcher {
        public final Object owner;

        public Dispatcher(Object owner) {
            this.owner = owner;
        }
    }

    public final Dispatcher dispatcher = new Dispatcher(this);
    public final ArrayList callbacks = new ArrayList();
    public final CompactMap delayedStartTimes = new CompactMap();
    public float durationScale = 1.0f;
    public boolean listDirty;
    public final ScaleListenerHolder scaleListenerHolder = new ScaleListenerHolder();
    public final ChoreographerHolder choreographerHolder = new ChoreographerHolder();
    public final RunnableTask2 frameTask = new RunnableTask2(1, this);
}
