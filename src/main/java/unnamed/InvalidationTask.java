/*
 * Runs one of many unrelated small jobs from a single Runnable, chosen by the integer id given at
 * construction and applied to the target object. Each case casts the target to the type it
 * expects, so a mismatched id and target throws ClassCastException. As an animation callback it
 * ignores start and cancel and runs the job on end. Two cases call private helpers: one refreshes
 * an invalidation tracker under its database's close lock and notifies observers, and the other
 * hands a pending value to a live-data observer. Some cases repost this same object or pass it
 * into new runnables.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ralnevio.btdevice.BleGattHandler;
import com.ralnevio.documentreader.api.BluetoothBaseActivity;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;
import com.ralnevio.dr.fullauthrfid.R;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

// Runnable that performs one of several small tasks, selected by taskId, on the target object.
// As an NFC screen's hint animation callback (21 mDL, 24 RFID), it runs when that animation ends.
public final class InvalidationTask implements Runnable, AnimationCallback
{
    /**
     * Picks the case in run(). Any unlisted value, including negatives, falls to the default,
     * which treats the target as a Toolbar.
     */
    public final int taskId;
    /**
     * The object the chosen case works on. Its runtime type must match the cast made in that case.
     */
    public final Object target;

    public
    InvalidationTask(int taskId, Object target)
    {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public
    void
    onStart()
    {
    }

    @Override
    public
    void
    onEnd()
    {
        // Running the job on animation end lets one instance act as both a Runnable and a
        // completion callback.
        run();
    }

    @Override
    public
    void
    onCancel()
    {
    }

    /**
     * Reads the invalidated table ids inside a write transaction, releases the lock, and then
     * notifies every registered observer. It returns with no notification when no refresh is
     * needed, when the pending flag was already cleared, or when a transaction is already open on
     * the writable database.
     */
    private
    void
    refreshTracker()
    {
        // Holding the read side of the close lock keeps out any holder of its write side until the
        // query ends. Other readers can still proceed.
        Lock rlock = ((InvalidationTracker)target).db.closeLock.readLock();
        Set invalidatedTables = null;

        rlock.lock();

        try
        {
            // A negative shouldRefresh ends the method before the pending flag is touched.
            if (!((InvalidationTracker)target).shouldRefresh()) {
                return;
            }

            // compareAndSet clears the pending flag atomically. When two refreshes race, only one
            // passes this check; a flag that is already false ends the method.
            if (!((InvalidationTracker)target).pendingRefresh.compareAndSet(true, false)) {
                return;
            }

            // The pending flag has already been cleared here, so an open transaction makes this
            // refresh end without querying.
            if (((InvalidationTracker)target).db.getDatabase().getWritableDb().inTransaction()) {
                return;
            }

            SupportDatabase writableDatabase = ((InvalidationTracker)target).db.getDatabase().getWritableDb();
            writableDatabase.beginTransaction();

            try
            {
                invalidatedTables = queryInvalidatedTables();
                // Marking success commits the update that queryInvalidatedTables ran. An exception
                // before this line makes endTransaction roll it back.
                writableDatabase.setTransactionSuccessful();
            }
            finally
            {
                writableDatabase.endTransaction();
            }
        }
        catch (IllegalStateException e)
        {
            // An illegal-state or SQLite failure is logged and treated as an empty set, so no
            // observer is notified.
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
            invalidatedTables = EmptySets.EMPTY;
        }
        catch (SQLiteException e)
        {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
            invalidatedTables = EmptySets.EMPTY;
        }
        finally
        {
            rlock.unlock();
        }

        // Observers are called only when at least one table id came back.
        if (!invalidatedTables.isEmpty())
        {
            InvalidationTracker t = (InvalidationTracker)target;
            // Iteration holds the observer map's monitor, so changes made under the same monitor
            // cannot interleave. The value of each entry is the observer.
            synchronized (t.observers)
            {
                Iterator iterator = t.observers.iterator();
                while (iterator.hasNext())
                {
                    InvalidationObserver observer = (InvalidationObserver)((Map.Entry)iterator.next()).getValue();
                    observer.onInvalidated(invalidatedTables);
                }
            }
        }
    }

    /**
     * Swaps the pending value for the NONE marker under the observer's lock, then dispatches the
     * taken value after releasing the lock. Dispatch therefore never runs while the lock is held,
     * and a value set during dispatch waits for the next run.
     */
    private
    void
    notifyObservers()
    {
        Object pending;

        synchronized (((LiveDataObserver)target).lock)
        {
            pending = ((LiveDataObserver)target).pending;
            ((LiveDataObserver)target).pending = LiveDataObserver.NONE;
        }

        ((LiveDataObserver)target).dispatch(pending);
    }

    /**
     * Collects the first column of every modification-log row marked invalidated, then normalizes
     * the id set. If the set is not empty, it runs the tracker's prepared update statement. It
     * returns null after logging when that statement is missing; otherwise it returns the
     * normalized set, which may be empty.
     */
    public
    IdSet
    queryInvalidatedTables()
    {
        InvalidationTracker t = (InvalidationTracker)target;
        IdSet invalidatedTableIds = new IdSet();

        // Try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = t.db.query(new DecisionValue(
            "SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 1)))
        {
            while (cursor.moveToNext()) {
                invalidatedTableIds.add(cursor.getInt(0));
            }
        }

        IdSet invalidated = JsonUtils.normalize(invalidatedTableIds);
        if (!invalidated.items.isEmpty())
        {
            if (t.statementWrapper == null)
            {
                ErrorLog.logWarning("Required value was null.");
                return null;
            }

            SqliteStatementWrapper sqliteStatementWrapper = t.statementWrapper;
            if (sqliteStatementWrapper == null)
            {
                ErrorLog.logError("Required value was null.");
                return null;
            }

            // The update runs only when some id was found, so an empty log causes no write.
            sqliteStatementWrapper.executeUpdateDelete();
        }

        return invalidated;
    }

    @Override
    public
    void
    run()
    {
        // Each case returns instead of breaking, so one call runs one job. Case 0 leaves its loop
        // only through interruption; an exception from handleReference propagates.
        switch (taskId)
        {
            // Runs until interrupted. Each iteration blocks in remove() until a reference is enqueued, then
            // hands it to handleReference.
            case 0:
                ServiceContainer c = (ServiceContainer)target;
                do
                {
                    try
                    {
                        c.handleReference((ServiceReference)((ReferenceQueue)c.references).remove());
                    }
                    catch (InterruptedException unused)
                    {
                        // The interrupt flag is restored, and the loop ends.
                        Thread.currentThread().interrupt();
                        return;
                    }
                } while (true);

            case 1:
            {
                // Performs one auto-scroll step per animation frame while the scroller is running.
                // Each step scrolls the recycler by a delta derived from elapsed time and the
                // animation alpha, then reposts this task. The loop stops once the fade-out window
                // has passed or the view can no longer scroll.
                SmoothScroller scroller = (SmoothScroller)target;
                ScrollableView view = scroller.view;
                FadeAnimation animation = scroller.animation;
                if (scroller.running)
                {
                    // On the first frame, the animation clock restarts: fadeOutStart of -1 marks
                    // no fade-out yet, and lastUpdate is set to now so the first delta covers only
                    // time from this frame.
                    if (scroller.firstFrame)
                    {
                        scroller.firstFrame = false;
                        long nowMs = animation.startTime = AnimationUtils.currentAnimationTimeMillis();
                        animation.fadeOutStart = -1;
                        animation.fadeOutAlpha = 0.5f;
                        animation.lastUpdate = nowMs;
                    }

                    // Scrolling continues while no fade-out has begun (start at or below 0) or the
                    // time is within start plus duration, and the view can still scroll. For
                    // example, start 1000 and duration 500 continue until time 1500.
                    if (((animation.fadeOutStart <= 0)
                         || (AnimationUtils.currentAnimationTimeMillis()
                             <= (animation.fadeOutStart + animation.fadeOutDuration)))
                        && scroller.canScroll())
                    {
                        // A single synthetic ACTION_CANCEL event (action 3) goes to the view
                        // before the first programmatic scroll, and the flag keeps it from
                        // repeating.
                        if (scroller.sendCancel)
                        {
                            scroller.sendCancel = false;
                            long now = SystemClock.uptimeMillis();
                            MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                        // A lastUpdate of 0 means the clock was never started, which is reported
                        // as a failure instead of producing a delta from time 0.
                        if (animation.lastUpdate == 0)
                        {
                            Assertions.fail("Cannot compute scroll delta before calling start()");
                        }
                        else
                        {
                            long nowm = AnimationUtils.currentAnimationTimeMillis();
                            float alpha = animation.getAlpha(nowm);
                            long dt = nowm - animation.lastUpdate;
                            animation.lastUpdate = nowm;
                            // 4·alpha·(1 − alpha) is 0 at alpha 0 and 1, and peaks at 1 for alpha
                            // 0.5. Example: dt 16 ms, alpha 0.5 and valueY 2 give 16 × 1 × 2 =
                            // 32. The cast truncates toward zero, so small products scroll by 0.
                            int delta = (int)(dt * (alpha * 4.0f + -4.0f * alpha * alpha) * animation.valueY);
                            scroller.recycler.scrollListBy(delta);
                            WeakHashMap viewTags = ViewCompatHelper.viewTags;
                            // Reposting on the next animation frame keeps the loop going until the
                            // condition above fails.
                            view.postOnAnimation(this);
                        }
                    }
                    else
                    {
                        // Once running is cleared, later runs return immediately without
                        // scrolling.
                        scroller.running = false;
                    }
                }
                return;
            }

            case 2:
                // Shows the Bluetooth help dialog only while the activity is resumed. Otherwise it
                // only sets pendingPost.
                BluetoothBaseActivity a = (BluetoothBaseActivity)target;
                if (!a.resumed)
                {
                    a.pendingPost = true;
                }
                else
                {
                    // The dialog is created once and reused. The isAdded and isVisible checks keep
                    // the same fragment from being added twice.
                    if (a.dialog == null) {
                        a.dialog = new BluetoothHelpDialogFragment();
                    }

                    if (!a.dialog.isAdded() && !a.dialog.isVisible())
                    {
                        DialogFragmentBase f = a.dialog;
                        FragmentManager fragmentManager = a.getSupportFragmentManager();
                        // The dialog's flags are set before the transaction adds it, marking it as
                        // shown here and not dismissed.
                        f.dismissed = false;
                        f.shownByUs = true;

                        // getClass() serves as a null check: a null fragment manager throws here,
                        // before the transaction is built.
                        fragmentManager.getClass();

                        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
                        transaction.reorderingAllowed = true;
                        transaction.addOperation(0, f, "", 1);
                        transaction.commit();
                    }
                }
                return;

            case 3:
                BluetoothGatt g = (BluetoothGatt)target;
                // Service discovery is skipped while the remote device is in BOND_BONDING, so it
                // never starts during pairing.
                if (g.getDevice().getBondState() != BluetoothDevice.BOND_BONDING)
                {
                    Log.v("BleManager", "Discovering Services...");
                    Log.d("BleManager", "gatt.discoverServices()");
                    g.discoverServices();
                }
                return;

            case 4:
                BleGattHandler h = (BleGattHandler)target;
                // busy is cleared before retry() runs, so the retry starts with the handler marked
                // idle.
                h.busy = false;
                h.retry();
                return;

            case 5:
            {
                SheetState s = (SheetState)target;
                // scheduled is cleared before any work. While the drag helper still reports
                // settling, settleTo runs again with the same target state; otherwise, only when N
                // equals 2, L receives the target state.
                s.scheduled = false;
                BottomSheetBehavior behavior = s.sheet;

                DragHelper dh = behavior.O;
                if (dh != null && dh.continueSettling()) {
                    s.settleTo(s.targetState);
                } else if (behavior.N == 2) {
                    behavior.L(s.targetState);
                }
                return;
            }

            case 6:
                Camera2Fragment f = (Camera2Fragment)target;
                // Height goes into focusMode and width into exposureState. Both are 0 if the
                // texture view has not been measured yet.
                f.focusMode = f.textureView.getMeasuredHeight();
                f.exposureState = f.textureView.getMeasuredWidth();
                return;

            case 7:
                ((CaptureCallbacks)target).resetPreview();
                return;

            case 8:
                // The target's owner must be a CaptureActivity3. The capturing state is switched
                // off only while its camera is active.
                CaptureActivity3 a3 = (CaptureActivity3)((BleEventHandler)target).owner;
                if (a3.cameraActive) {
                    a3.cameraUi.setCapturingState(false);
                }
                return;

            case 9:
            {
                // Hides the progress view. When both an image and a bitmap are present, it places
                // the crop polygon over the image view, sized with padding and centered.
                CropTask t = (CropTask)target;
                t.progressView.setVisibility(View.GONE);
                if (t.getImage() != null && t.bitmap != null)
                {
                    // The scales convert view pixels to bitmap pixels. For example, a
                    // 2000-pixel-wide bitmap in a 500-pixel-wide view gives scaleX 4. A zero view
                    // size yields Infinity, since float division does not throw.
                    t.scaleX = (float)t.bitmap.getWidth() / t.imageView.getWidth();
                    t.scaleY = (float)t.bitmap.getHeight() / t.imageView.getHeight();

                    Map<Integer, PointF> pointsList = null;
                    // Corners come from the first detected document position. A
                    // NullPointerException along that chain is logged and leaves the list null.
                    try
                    {
                        if (DocumentReaderImpl.getInstance().results.positions.size() > 0) {
                            pointsList = t.mapCorners(
                                (DocumentPosition)DocumentReaderImpl.getInstance().results.positions.get(0));
                        }
                    }
                    catch (NullPointerException n)
                    {
                        ((ReaderLogger)DocumentReaderImpl.getInstance().logger).logSevereError(n);
                    }

                    // Without exactly four corners, the polygon falls back to the whole image in
                    // view coordinates. A 2000 by 1000 bitmap with both scales at 4 gives (0,0),
                    // (500,0), (0,250) and (500,250), ordered top-left, top-right, bottom-left,
                    // bottom-right.
                    if ((pointsList == null) || (pointsList.size() != 4))
                    {
                        Bitmap b = t.bitmap;
                        pointsList = new HashMap();
                        pointsList.put(0, new PointF(0.0f,         0.0f));
                        pointsList.put(1, new PointF(b.getWidth() / t.scaleX, 0.0f));
                        pointsList.put(2, new PointF(0.0f,         b.getHeight() / t.scaleY));
                        pointsList.put(3, new PointF(b.getWidth() / t.scaleX, b.getHeight() / t.scaleY));
                    }

                    PolygonView polygonView = t.polygonView;
                    float scaleX = t.scaleX;
                    float scaleY = t.scaleY;
                    // The scales are set on the polygon before setPoints is called.
                    polygonView.scaleX = scaleX;
                    polygonView.scaleY = scaleY;
                    polygonView.setPoints(pointsList);
                    t.polygonView.setVisibility(View.VISIBLE);

                    // The polygon's size is the image view plus the crop padding on each side. For
                    // example, a 500 by 250 view with padding 20 gives 540 by 290.
                    int padding = (int)t.resources().getDimension(R.dimen.crop_padding);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        (t.imageView.getWidth() + (2 * padding)),
                        (t.imageView.getHeight() + (2 * padding)));

                    layoutParams.gravity = Gravity.CENTER;
                    t.polygonView.setLayoutParams(layoutParams);
                }
                return;
            }

            case 10:
                DialogFragmentBase d = (DialogFragmentBase)target;
                // The dismissal is forwarded to the listener along with the dialog's interface; a
                // null listener throws here.
                d.dismissListener.onDismiss(d.dialogInterface);
                return;

            case 11:
                AnimatedDrawable drawable = (AnimatedDrawable)target;
                // The drawable is marked as animating, then invalidated so that it redraws.
                drawable.setAnimating(true);
                drawable.invalidateSelf();
                return;

            case 12:
                ScrollableView scrollableView = (ScrollableView)target;
                // Dropping the pressed drawable and refreshing drawable state stops the view from
                // showing it.
                scrollableView.pressedDrawable = null;
                scrollableView.drawableStateChanged();
                return;

            case 13:
            {
                // Feeds frames to the encoder until its state becomes 2, its source reports
                // drained, or no more frames arrive. It then drains and releases the codec and
                // muxer, resets buffers, and posts the outcome to the main handler. Finally it
                // deletes the temp directory, stops the executor and clears the buffer pool.
                VideoEncoder enc = (VideoEncoder)target;

                while (true)
                {
                    if (enc.state == 2) {
                        break;
                    }

                    Logger2.debug("Poll new frame for encoder, isFixedVideoSize: " + enc.realtime);
                    VideoFrame frame = null;
                    boolean polled = false;
                    // In realtime mode the deque is read under its own lock without waiting.
                    // Otherwise the queue is polled with a 200 ms timeout.
                    if (enc.realtime)
                    {
                        synchronized (enc.pendingFrames)
                        {
                            if (!enc.pendingFrames.isEmpty())
                            {
                                try
                                {
                                    frame = (VideoFrame)enc.pendingFrames.pollFirst();
                                    Logger2.debug("New frame has polled for encoder");
                                    polled = true;
                                }
                                catch (Exception e)
                                {
                                    Logger2.logError(e);
                                }
                            }
                        }
                    }
                    else
                    {
                        try
                        {
                            // A timeout returns null with polled still true, so it is handled as
                            // an empty frame below.
                            frame = (VideoFrame)enc.pendingQueue.poll(200, TimeUnit.MILLISECONDS);
                            Logger2.debug("New frame has polled for encoder");
                            polled = true;
                        }
                        catch (InterruptedException e)
                        {
                            Logger2.logError(e);
                        }
                    }

                    // polled stays false when the deque was empty, a poll threw, or the wait was
                    // interrupted.
                    if (!polled)
                    {
                        Logger2.debug("No next frames for encoder");
                        frame = null;
                    }

                    if (frame == null)
                    {
                        // The post-increment compares the old count, so the first six empty polls
                        // (counts 0 to 5) retry at once. From the seventh on, the loop ends only
                        // if the encoder reports drained.
                        if (enc.dropCount++ <= 5) {
                            continue;
                        }
                        Logger2.debug("Empty frame get, attempt: " + enc.dropCount);
                        if (!VideoEncoder.isDrained(enc)) {
                            continue;
                        }
                        Logger2.debug("Buffer is empty. Last frame added");
                        break;
                    }

                    // A real frame resets the empty-poll count.
                    enc.dropCount = 0;
                    Logger2.debug("come new frame to store video");
                    try
                    {
                        enc.encodeFrame(frame);
                    }
                    catch (OutOfMemoryError e)
                    {
                        // Running out of memory sets state 2, which ends the loop after this
                        // frame. Other exceptions are logged, and the loop continues.
                        enc.state = 2;
                        Logger2.warn("Exception OutOfMemoryError: " + e.getMessage());
                    }
                    catch (Exception e)
                    {
                        Logger2.warn("Exception: " + e.getMessage());
                    }
                    finally
                    {
                        // Lets recycle frame before new take
                        enc.recycleFrame(frame);
                    }
                    if (VideoEncoder.isDrained(enc))
                    {
                        Logger2.debug("Last frame added");
                        break;
                    }
                    if (enc.state == 2) {
                        break;
                    }
                }

                Logger2.debug("add Frame finished");

                // Finalization happens only if the encoder was running. The codec and muxer are
                // stopped and released only when at least one input frame was counted.
                if (enc.running)
                {
                    try
                    {
                        enc.drainEncoder();
                        if (enc.inputFrameCount > 0)
                        {
                            Logger2.debug("Total frame count = " + enc.inputFrameCount);

                            if (enc.codec != null)
                            {
                                enc.codec.stop();
                                enc.codec.release();
                                enc.codec = null;
                                Logger2.debug("Release video codec");
                            }

                            if (enc.muxer != null)
                            {
                                enc.muxer.stop();
                                enc.muxer.release();
                                enc.muxer = null;
                                Logger2.debug("Release media muxer");
                            }
                        }
                        else
                        {
                            Logger2.debug("ot added any frame");
                        }

                        // These resets happen whether or not frames were added, but they are
                        // skipped if draining or releasing throws.
                        enc.running = false;
                        enc.addedTracks = 0;
                        enc.colorBuffer = null;
                        enc.semiPlanarBuffer = null;
                    }
                    catch (Exception e)
                    {
                        Logger2.logError(e);
                    }
                }

                // The posted result is 2 when the loop ended with state 2 and 4 otherwise. The
                // encoder's own state becomes 4 either way.
                int state = 2;
                if (enc.state != 2) {
                    state = 4;
                }

                enc.state = 4;
                // The outcome goes to the main handler, while the cleanup below continues on this
                // thread.
                enc.mainHandler.post(new FeedRunnable(enc, state));
                Logger2.debug(
                    "Encode video finished, ms: " + (System.currentTimeMillis() - enc.startTimeMs) +
                    " frames: " + enc.inputFrameCount);

                ReaderUtils.deleteRecursively(enc.tempDir);
                if (enc.executor != null)
                {
                    enc.executor.shutdownNow();
                    enc.executor = null;
                }

                enc.bufferPool.clear();
                return;
            }

            case 14:
            {
                // State 1 cancels the running animator; state 2 goes straight to the shared path;
                // any other state returns with no change. The shared path sets state 3 and
                // animates from the current value down to 0 over 500 ms.
                AnimatorHolder holder = (AnimatorHolder)target;
                ValueAnimator animator = holder.valueAnimator;

                switch (holder.animState)
                {
                    case 1:
                        // There is no break, so after the cancel, control falls into case 2.
                        animator.cancel();
                    case 2:
                        break;

                    default:
                        return;
                }

                holder.animState = 3;
                animator.setFloatValues(new float[] { (float)animator.getAnimatedValue(), 0.0f });
                animator.setDuration(500L);
                animator.start();
                return;
            }

            case 15:
                ScanFragmentBase s = (ScanFragmentBase)target;
                // When scanView is set, resolveView() is called, and getClass() on its result
                // throws if that result is null.
                if (s.scanView != null) {
                    s.resolveView().getClass();
                }
                return;

            case 16:
                ((FragmentLogger)target).setLoading(true);
                return;

            case 17:
                DelayedWork task = (DelayedWork)target;
                // The work is marked inactive before it is flushed.
                task.active = false;
                task.flush();
                return;

            case 18:
                refreshTracker();
                return;

            case 19:
                ViewGroup root = ((BaseFragment2)target).root;
                // ViewGroup.focusableViewAvailable reports to the view hierarchy above the root
                // that the root has become available for focus.
                root.focusableViewAvailable(root);
                return;

            case 20:
                notifyObservers();
                return;

            case 21:
            {
                ((ReaderLogger)DocumentReaderImpl.getInstance().logger).logInfo(
                    "setImagesAndAnimate starts");

                // Logs the start, then posts a RunnableTask2 with id 24, wrapping this task, onto
                // the front NFC animation view. It also adds a card-flip listener with id 8 to the
                // animator set.
                MdlReadActivity mdl = (MdlReadActivity)target;
                mdl.nfcAnimationFront.post(new RunnableTask2(24, this));

                mdl.animatorSet.addListener(new CardFlipAnimatorListener(8, this));
                return;
            }

            case 22:
                ((CameraFragment)((Callback)target).fragment).isStarting = false;
                Callback callback = (Callback)target;
                ((CameraFragment)callback.fragment).startCapture((CaptureCallbacks)callback.target);
                return;

            case 23:
                RequestManager r = (RequestManager)target;
                // Unregisters the request manager from its own registry.
                r.registry.unregister(r);
                return;

            case 24:
                // Posts action runnables with ids 0 and 1 onto the back and front NFC animation
                // views. It then adds a card-flip listener with id 9 to the hint animator set.
                RfidActivity rfid = (RfidActivity)target;
                rfid.nfcAnimationBack.post(new ActionRunnable(0, this));
                rfid.nfcAnimationFront.post(new ActionRunnable(1, this));

                rfid.hintAnimatorSet.addListener(new CardFlipAnimatorListener(9, this));
                return;

            case 25:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete)target;
                // The soft keyboard is shown only when o is set. Clearing o afterwards makes later
                // runs do nothing until it is set again.
                if (searchAutoComplete.o)
                {
                    ((InputMethodManager)searchAutoComplete.getContext().getSystemService("input_method")).
                        showSoftInput(searchAutoComplete, 0);

                    searchAutoComplete.o = false;
                }
                return;

            case 26:
                ((StaggeredGridLayoutManager)target).D0();
                return;

            case 27:
            {
                TeaserPagerAdapter adapter = (TeaserPagerAdapter)target;
                ViewPager vp = adapter.pager;
                ArrayList array = adapter.items;
                boolean auto = adapter.autoPlay;
                // Auto-advance needs autoPlay on and at least two items; otherwise the page does
                // not change.
                if (auto && (array.size() >= 2))
                {
                    int nextPosition = 0;
                    if (adapter.looping) {
                        nextPosition = 1;
                    }

                    // Below the item count when looping, or below the last item otherwise, the pager
                    // moves forward by one, so item 2 of 5 goes to 3. Otherwise it jumps to 1 when
                    // looping, else to 0.
                    if (vp.getCurrentItem() < array.size() - (adapter.looping ? 0 : 1))
                    {
                        int currentItem = vp.getCurrentItem();
                        vp.setCurrentItem(currentItem + 1);
                    }
                    else
                    {
                        vp.setCurrentItem(nextPosition);
                    }
                }
                return;
            }

            case 28:
            {
                TextInputLayout textInputLayout = (TextInputLayout)target;
                // Triggers a click on the layout's end icon view, then jumps its drawables to
                // their current state, skipping state animations.
                View endIconView = textInputLayout.l.p;
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            }

            // Any other id, including a negative one, treats the target as a Toolbar and calls
            // u().
            default:
                ((Toolbar)target).u();
                return;
        }
    }
}
