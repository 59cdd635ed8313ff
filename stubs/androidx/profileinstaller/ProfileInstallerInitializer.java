// Stand-in for androidx.profileinstaller.ProfileInstallerInitializer: at startup it waits for the
// first frame and then schedules the app's profile install task (FrameCallbackTask).
package androidx.profileinstaller;

import android.content.Context;
import android.view.Choreographer;

import unnamed.FrameCallbackTask;

public class ProfileInstallerInitializer {
    public Object create(Context context) {
        Choreographer.getInstance().postFrameCallback(new FrameCallbackTask(this, context.getApplicationContext()));
        return null;
    }
}
