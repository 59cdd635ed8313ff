package unnamed;

import java.util.ArrayList;

/**
 * Moves a value with a spring, one display frame at a time through the shared
 * FrameAnimationHandler, between minValue and maxValue; each new value goes to setAnimationValue,
 * and endListeners hear when it settles.
 * pendingFinalPosition (Float.MAX_VALUE when none) moves the spring's end while running.
 */
public class SpringAnimator {
    public static final ThreadLocal<FrameAnimationHandler> handlers = new ThreadLocal<>();
    public final SpringModel spring;
    public float value;
    public float velocity;
    public float minValue = -Float.MAX_VALUE;
    public float maxValue = Float.MAX_VALUE;
    public float pendingFinalPosition = Float.MAX_VALUE;
    public long lastFrameTime;
    public boolean startValueIsSet;
    public boolean skipToEndRequested;
    public boolean running;
    public final ArrayList endListeners = new ArrayList();

    public SpringAnimator(float finalPosition) {
        this.spring = new SpringModel(finalPosition);
    }

    /** The frame handler of the calling thread, made on first use. */
    public static FrameAnimationHandler getFrameHandler() {
        FrameAnimationHandler handler = handlers.get();
        if (handler == null) {
            handler = new FrameAnimationHandler();
            handlers.set(handler);
        }
        return handler;
    }

    /** Applies a new value; a subclass puts it on the property it animates. */
    public void setAnimationValue(float value) {
        this.value = value;
    }

    /** Starts the spring from the current value, unless it already runs. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        lastFrameTime = 0L;
        FrameAnimationHandler handler = getFrameHandler();
        if (!handler.callbacks.contains(this)) {
            handler.callbacks.add(this);
        }
        handler.frameTask.run();
    }
}
