package unnamed;

import com.ralnevio.documentreader.demo.Help.onboarding.MainFragmentOnBoarding;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.dr.fullauthrfid.R;

/**
 * Handles the main screen's events: SHOW_ONBOARDING opens the onboarding help, through the
 * navigation graph when it has that destination, otherwise over the whole screen (the main
 * container may change beneath it) with back returning from it.
 */
public final class NavControllerListener implements ObserverLambda, kotlin.jvm.functions.Function1<Object, Object> {
    public final MainActivity activity;
    public final NavigationController navController;
    public final int kind;

    public NavControllerListener(MainActivity activity, NavigationController navController, int kind) {
        this.activity = activity;
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object event) {
        if (event == OnboardingEvent.SHOW_ONBOARDING) {
            String name = MainFragmentOnBoarding.class.getName();
            for (NavigationController.Destination destination : navController.destinations.values()) {
                if (name.equals(destination.className)) {
                    navController.navigate(destination.id);
                    return KotlinUnit.INSTANCE;
                }
            }
            FragmentTransaction transaction = new FragmentTransaction(activity.getFragmentStackManager());
            transaction.add(android.R.id.content, new MainFragmentOnBoarding(), null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        return KotlinUnit.INSTANCE;
    }
}
