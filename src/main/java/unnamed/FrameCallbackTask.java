/*
 * A Choreographer frame callback whose job is fixed by the constructor used to build it. Kind 0
 * runs a wrapped Runnable when the frame arrives. Kind 1 posts a ProfileInstallTask for the stored
 * Context to the main looper after a random delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final int kind;
    public final Object payload;

    public FrameCallbackTask(ProfileInstallerInitializer initializer, Context ctx) {
        this.kind = 1;
        this.payload = ctx;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int mode = this.kind;
        Object context = this.payload;
        switch (mode) {
            case 0:
                Runnable runnable = (Runnable)context;
                runnable.run();
                break;
            default:
                Handler handler;
                // Handler.createAsync exists from API 28 and lets its messages skip sync barriers;
                // older versions get a plain main-looper handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so the delay falls between 5000 and 5999 ms; for
                // example, a random value of 250 gives 5250 ms.
                int randomInt = new Random().nextInt(Math.max(1000, 1));
                long executionDelay = randomInt + 5000;
                handler.postDelayed(new ProfileInstallTask((Context) context, 1), executionDelay);
        }
    }

    public FrameCallbackTask(Runnable runnable) {
        this.kind = 0;
        this.payload = runnable;
    }
}
