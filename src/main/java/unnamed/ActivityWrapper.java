package unnamed;

import android.content.SharedPreferences;

/**
 * A lazy lookup for a screen. Kinds 1, 7, 8 and 9 get the app's SharedPreferences from Koin,
 * kind 6 the VerificationViewModel; any other kind hands back the screen itself, as the owner of
 * the view models that a KoinViewModelLazy looks up.
 */
public final class ActivityWrapper implements Action {
    public final Object owner;
    public final int kind;

    public ActivityWrapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
            case 7:
            case 8:
            case 9:
                return koinGet(SharedPreferences.class);
            case 6:
                return koinGet(VerificationViewModel.class);
            default:
                return owner;
        }
    }

    static Object koinGet(Class<?> type) {
        ServiceHolder koin = DataStoreKeys.koinContext;
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        Injector rootScope = (Injector) ((ServiceContainer) koin.koin).rootScope;
        return rootScope.get(ClassReflection.kotlinClass(type), null);
    }
}
