/*
 * A lifecycle observer whose mode field selects one of several behaviours, set by the constructor
 * used. Mode 0 reacts to the holder's state on resume and destroy and then forwards the event to a
 * delegate observer. Mode 1 attaches a placeholder holder once a runner stops. Mode 2 cancels a
 * posted task on destroy, and mode 3 runs a one-time update on start. Any other mode dispatches to
 * handler lists looked up per event in a CallbackInfo. Several modes remove themselves from the
 * lifecycle, so they act only once.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

public final class LifecycleEventDispatcher implements LifecycleObserver {
    public final int mode;
    public final Object target;
    public final Object delegate;

    public LifecycleEventDispatcher(ActivityLifecycleHolder holder, LifecycleObserver source) {
        this.mode = 0;
        // A null holder fails here, at construction, rather than on the first event.
        Objects.requireNonNull(holder);
        this.target = holder;
        this.delegate = source;
    }

    public LifecycleEventDispatcher(ReportScheduler parent, PlaceholderViewHolder child) {
        this.mode = 1;
        // The parent goes into delegate and the child into target, which is the layout mode 1
        // reads back in onStateChanged.
        this.delegate = parent;
        this.target = child;
    }

    /**
     * A general constructor for modes 2, 3 and others; first and second must match what that mode
     * casts target and delegate to.
     */
    public LifecycleEventDispatcher(int val, Object first, Object second) {
        this.mode = val;
        this.target = first;
        this.delegate = second;
    }

    // Constructor for mode 4
    public LifecycleEventDispatcher(ObserverSource info) {
        this.mode = 4;
        this.target = info;

        ClassInfoFactory reflectiveCallbackInvoker = ClassInfoFactory.DEFAULT;
        Class<?> cls2 = info.getClass();
        // The cached info for the observer's class is used when present; otherwise createInfo
        // builds it with no supertype info.
        CallbackInfo classinfo = reflectiveCallbackInvoker.cache.get(cls2);
        if (classinfo == null) {
            classinfo = reflectiveCallbackInvoker.createInfo(cls2, null);
        }

        this.delegate = classinfo;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        switch(this.mode) {
            case 0:
                final ActivityLifecycleHolder holder = (ActivityLifecycleHolder) this.target;
                // Most inner branches do nothing; only ON_RESUME with state 0 and ON_DESTROY with
                // a nonzero state take action.
                switch (event) {
                    case ON_CREATE:
                        int createState = holder.state;
                        switch (createState) {
                            case 0:
                                break;
                            case 1:
                                break;
                            default:
                        }
                        break;
                    case ON_START:
                        int startState = holder.state;
                        switch (startState) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                            default:
                        }
                        break;
                    case ON_RESUME:
                        int resumeState = holder.state;
                        switch (resumeState) {
                            case 0:
                                // API 28 and later get an async main-looper handler, while older
                                // versions get a plain one; either way the runnable runs on the
                                // main thread after 500 ms.
                                final Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                                        ? HandlerFactory.createAsync(Looper.getMainLooper())
                                        : new Handler(Looper.getMainLooper());

                                handler.postDelayed(new DelayedRunnable(0), 500L);
                                ((LifecycleRegistry)holder.registry).removeObserver(holder);
                                break;
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                            default:
                        }
                        break;
                    case ON_PAUSE:
                        int pauseState = holder.state;
                        switch (pauseState) {
                            case 0:
                                break;
                            default:
                        }
                        break;
                    case ON_STOP:
                        int stopState = holder.state;
                        switch (stopState) {
                            case 0:
                                break;
                            default:
                        }
                        break;
                    case ON_DESTROY:
                        final int destroyState = holder.state;
                        switch (destroyState) {
                            case 0:
                                break;
                            default:
                                DelayedDispatcher dispatcher = (DelayedDispatcher) holder.registry;
                                Handler mainHandler = DelayedDispatcher.HANDLER;
                                RunnableTask2 task = new RunnableTask2(20, dispatcher);
                                // Handler.post returns false when the looper is exiting, so the
                                // dispatch then runs synchronously on this thread.
                                boolean posted = mainHandler.post(task);
                                if (!posted) {
                                    dispatcher.dispatch();
                                }
                        }
                        break;
                    case ON_ANY:
                        // ON_ANY is logged and returned from, so it never reaches the delegate.
                        DebugLogger.log("ON_ANY must not been send by anybody");
                        return;
                    default:
                        Assertions.fail();
                        return;
                }

                // The delegate receives each event only after the holder's handling, and a null
                // delegate is skipped.
                LifecycleObserver next = ((LifecycleObserver) this.delegate);

                if (next != null) {
                    next.onStateChanged(owner, event);
                }

                break;
            case 1:
                final ReportScheduler scheduler = (ReportScheduler) this.delegate;
                final PlaceholderViewHolder viewHolder = (PlaceholderViewHolder) this.target;

                // Acts only once the runner has stopped: the observer removes itself first so the
                // work runs once, and attaches the holder only if its view is in a window.
                if (!scheduler.runner.isRunning()) {
                    owner.getLifecycle().removeObserver(this);
                    final View frame = (FrameLayout) viewHolder.itemView;
                    final WeakHashMap tags = ViewCompatHelper.tags;
                    boolean attached = frame.isAttachedToWindow();

                    if (attached) {
                        scheduler.attach(viewHolder);
                    }
                }

                break;
            case 2:
                // Removing the pending task on destroy keeps it from running after the owner is
                // gone, and then the observer detaches itself.
                if (event == LifecycleEvent.ON_DESTROY) {
                    ((Handler) this.target).removeCallbacks(((InvalidationTask) this.delegate));
                    owner.getLifecycle().removeObserver(this);
                }

                break;
            case 3:
                // A one-shot observer: it unregisters on the first ON_START and then runs the
                // update.
                if (event == LifecycleEvent.ON_START) {
                    ((LifecycleRegistry) this.target).removeObserver(this);
                    ((DatabaseInfo) this.delegate).update();
                }

                break;
            default:
                // Handlers registered for the exact event run first, then those registered for
                // ON_ANY, and both receive the real event. A list missing from the map is passed
                // to dispatch as null.
                final CallbackInfo info = (CallbackInfo) this.delegate;
                final HashMap eventMap = info.handlers;
                final Object receiver3 = this.target;
                final List eventList7 = (List) eventMap.get(event);

                CallbackInfo.dispatch(eventList7, owner, event, receiver3);
                final List eventList8 = (List) eventMap.get(LifecycleEvent.ON_ANY);

                CallbackInfo.dispatch(eventList8, owner, event, receiver3);
        }

    }
}
