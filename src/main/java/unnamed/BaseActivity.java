/*
 * Base screen that applies an optional locale and keeps the window in either immersive or
 * edge-to-edge mode. It sends back presses through the fragment back stack and closes itself on a
 * "finishActivity" action. attachBaseContext clears locale and lets subclasses set it through
 * applyLocaleOverride; onCreate then pushes it into the resources before the superclass creates
 * views. closeReceiver is registered in onResume with the actions from getFilterActions and
 * unregistered in onPause, so it only listens while the screen is resumed. Each setContentView
 * variant attaches the insets listener to the view tagged "content".
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class BaseActivity extends BaseActivity2 {

    /**
     * Null keeps the system locale; it is reset in attachBaseContext and set only through
     * applyLocaleOverride.
     */
    public Locale locale;
    /**
     * True selects the fixed flag set in applyImmersiveMode; false selects the edge-to-edge
     * branch.
     */
    public boolean fullscreen = true;
    public final ActionReceiver closeReceiver = new ActionReceiver(2, this);

    /** Back: the fragments go back first, else the screen closes. */
    public void handleBack() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        }
    }

    /**
     * Empty hook; a subclass overrides it to set locale, which onCreate then applies.
     */
    public void applyLocaleOverride() {
    }

    public final void applyImmersiveMode() {
        int i = 0;
        View decorView = getWindow().getDecorView();
        if (decorView == null) {
            return;
        }
        // The fullscreen path returns early and leaves the status bar colour and the GeneralUtils
        // mode untouched.
        if (fullscreen) {
            decorView.setSystemUiVisibility(5894);
            return;
        }
        // Flags stay 0 when the uiMode bits under mask 48 equal 32, otherwise they become 8192.
        // The status bar is then given colour 0, which is fully transparent.
        if ((getResources().getConfiguration().uiMode & 48) != 32) {
            i = 8192;
        }
        GeneralUtils.setFullscreenMode(getWindow(), false);
        decorView.setSystemUiVisibility(i);
        getWindow().setStatusBarColor(0);
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Any other or missing action is ignored. The receiver is unregistered before finish, so
        // the later unregister in onPause throws and is swallowed there.
        if (action == null || action.isEmpty() || !action.equals("finishActivity")) {
            return;
        }
        unregisterReceiver(this.closeReceiver);
        finish();
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Cleared on every attach so no earlier value survives. The hook runs before super, so
        // locale is already set when onCreate reads it.
        this.locale = null;
        applyLocaleOverride();
        super.attachBaseContext(context);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Locale locale = this.locale;
        if (locale != null) {
            try {
                Configuration configuration = getResources().getConfiguration();
                Configuration configuration2 = new Configuration(configuration);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    configuration2.setLocale(locale);
                } else {
                    configuration2.locale = locale;
                }
                // the screen's own resources take the locale, so its layouts and texts follow it
                getResources().updateConfiguration(configuration2, getResources().getDisplayMetrics());
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
        super.onCreate(bundle);
        // Registered after super.onCreate, with this activity as the lifecycle owner of the back
        // callback.
        getBackDispatcher().addCallback(this, new BackCallback(this));
    }

    public void onDismiss(DialogInterface dialogInterface) {
        applyImmersiveMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Throws if the receiver is already unregistered, for example after handleIntent; that
            // case is ignored.
            unregisterReceiver(this.closeReceiver);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyImmersiveMode();
        IntentFilter intentFilter = new IntentFilter();
        // Subclasses may override getFilterActions to add actions; the set holds each action once.
        for (String action : (Set<String>) getFilterActions()) {
            intentFilter.addAction(action);
        }
        int i = Build.VERSION.SDK_INT;
        ActionReceiver receiver = this.closeReceiver;
        // API 33 and above go through the compat helper; older levels use the plain
        // registerReceiver.
        if (i >= 33) {
            AndroidApiCompat.registerReceiverCompat(this, receiver, intentFilter);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            applyImmersiveMode();
        }
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        applyWindowInsets();
    }

    public void applyWindowInsets() {
        // Only a view tagged "content" gets the insets listener; layouts without such a view are
        // left as they are.
        View findViewWithTag = getWindow().getDecorView().findViewWithTag("content");
        if (findViewWithTag != null) {
            Defaults defaults = new Defaults(14);
            WeakHashMap weakHashMap = ViewCompat.viewPropertyMap;
            ViewCompatListener.setOnApplyWindowInsetsListener(findViewWithTag, defaults);
        }
    }

    /**
     * Subclasses extend this set; "finishActivity" is the action handleIntent acts on.
     */
    public Set getFilterActions() {
        LinkedHashSet<Object> actions = new LinkedHashSet<>();
        actions.add("finishActivity");
        return actions;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyWindowInsets();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        applyWindowInsets();
    }
}
