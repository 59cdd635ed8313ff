package unnamed;

import android.content.Context;

/** Makes the app update requester from the update manager and the context that it is given. */
public final class CombinedFactory implements Provider {
    public final Provider managerProvider;
    public final Provider contextProvider;
    public final ModuleHolder moduleHolder;
    public final int kind;

    public CombinedFactory(Provider managerProvider, Provider contextProvider, ModuleHolder moduleHolder, int kind) {
        this.managerProvider = managerProvider;
        this.contextProvider = contextProvider;
        this.moduleHolder = moduleHolder;
        this.kind = kind;
    }

    @Override
    public Object getNonNull() {
        return new AppUpdateInfoRequester((AppUpdateManager) managerProvider.getNonNull(), null, (Context) contextProvider.getNonNull());
    }
}
