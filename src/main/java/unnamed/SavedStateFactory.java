/*
 * Makes view models with the extras a caller passes, adding this factory's application under
 * APPLICATION_KEY when the extras lack one, and leaving the actual construction to
 * ViewModelFactory.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;

/** The default view model factory of an activity or fragment: its application, owner and arguments. */
public final class SavedStateFactory extends ViewModelFactory {
    public final Application application;
    public final Object owner;
    public final Bundle defaultArgs;

    public SavedStateFactory(Application application, Object owner, Bundle defaultArgs) {
        super(null);
        this.application = application;
        this.owner = owner;
        this.defaultArgs = defaultArgs;
    }

    @Override
    public Object create(Class modelClass, CreationExtras extras) {
        CreationExtras all = new CreationExtras();
        if (extras != null) {
            all.map.putAll(extras.map);
        }
        // An application already in the caller's extras wins; with null extras the result holds
        // just this application, or nothing when application is null.
        if (all.get(CreationExtras.APPLICATION_KEY) == null && application != null) {
            all.put(CreationExtras.APPLICATION_KEY, application);
        }
        return super.create(modelClass, all);
    }
}
