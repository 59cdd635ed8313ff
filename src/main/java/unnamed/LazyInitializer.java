package unnamed;

import android.content.Context;

import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;

/**
 * The initializers of the lazy values of the screens, by kind: 0 the app-update requester of the
 * main screen, 1 its view model (one per activity, from its view-model store), 5 the app's
 * preferences for the settings screen.
 */
public final class LazyInitializer implements Action {
    public final Object owner;
    public final int kind;

    public LazyInitializer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Context context = ((MainActivity) owner).getApplicationContext();
                return new AppUpdateInfoRequester(new AppUpdateManager(context), null, context);
            }
            case 1: {
                MainActivity activity = (MainActivity) owner;
                return CoroutineConfig.resolveViewModel(Reflection.getOrCreateKotlinClass(MainViewModel.class),
                        activity.getViewModelStore(), activity.getDefaultViewModelCreationExtras(), null);
            }
            default:
                return ((Context) owner).getSharedPreferences("preferences", Context.MODE_PRIVATE);
        }
    }
}
