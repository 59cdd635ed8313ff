/*
 * View model whose constructor arms a timeout and clears resultEvents. cancel removes every
 * pending callback from its main-thread handler, so a timeout that has not fired yet never runs,
 * and when timedOut is set it also clears the reader's rfidScenario.m0.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 超时控制器：设置了超时秒数时，在主线程延时执行超时任务
 */
public final class TimeoutController extends BaseViewModel {

    public final Observer2 initialState = new Observer2();
    public final Observer2 pendingEvents = new Observer2();
    public final Observer2 errorEvents = new Observer2();
    public final Observer2 successEvents = new Observer2();
    public final Observer2 cancelEvents = new Observer2();
    public final Observer2 progressEvents = new Observer2();
    public final Observer2 resultEvents = new Observer2();
    public final Observer2 dismissEvents = new Observer2();
    public final Observer2 retryEvents = new Observer2();
    public final Observer2 finishEvents = new Observer2();
    public DocumentData session;
    public UniversalNfcTag presenter;
    public boolean active;
    public final com.ralnevio.documentreader.api.ReaderFacade reader;
    public boolean timedOut = false;
    /**
     * Field initializers run before the constructor body, so the handler exists when the
     * constructor calls scheduleTimeout.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TimeoutController(com.ralnevio.documentreader.api.ReaderFacade reader) {
        this.reader = reader;
        this.scheduleTimeout();
        this.resultEvents.setValue(null);
    }

    @Override
    public final void cancel() {
        if (this.timedOut) {
            this.reader.rfidScenario.m0 = null;
        }
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    public final void scheduleTimeout() {
        Integer timeoutSec = this.reader.functionality.s;
        // A null or non-positive seconds value schedules nothing; 30 seconds posts a TimeoutTask
        // after 30000 ms.
        if (timeoutSec != null && timeoutSec > 0) {
            this.mainHandler.postDelayed(
                    new TimeoutTask(0, this),
                    timeoutSec * 1000
            );
        }
    }
}
