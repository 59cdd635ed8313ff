package unnamed;

import android.app.Application;

/**
 * Creates the view models that a provider does not find in its store: a TimeoutController gets the
 * reader, a model with an Application constructor gets the application, any other its no-argument
 * constructor.
 */
public class ViewModelFactory implements ModelFactory {
    public final com.ralnevio.documentreader.api.ReaderFacade reader;

    public ViewModelFactory(com.ralnevio.documentreader.api.ReaderFacade reader) {
        this.reader = reader;
    }

    public Object create(Class modelClass, CreationExtras extras) {
        if (modelClass == TimeoutController.class) {
            return new TimeoutController(reader);
        }
        Application application = extras != null ? (Application) extras.get(CreationExtras.APPLICATION_KEY) : null;
        try {
            if (application != null) {
                try {
                    return modelClass.getConstructor(Application.class).newInstance(application);
                } catch (NoSuchMethodException e) {
                    // no Application constructor: the plain one below
                }
            }
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
