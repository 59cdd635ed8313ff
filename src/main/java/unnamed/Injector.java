package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevio.documentreader.api.ReaderFacade;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * The app's object graph: get gives the one instance of a class, made on first request from its
 * public constructor, whose parameters are resolved the same way. A view model is made anew on each
 * request: its owner's store keeps the one instance per owner. The context, the app's
 * "preferences" and the reader are given.
 */
public final class Injector {
    public final Context context;
    private final HashMap<Class, Object> instances = new HashMap<>();

    public Injector(Context context) {
        this.context = context;
    }

    public synchronized Object get(KClassImpl type, Object qualifier) {
        return get(type.getJClass());
    }

    public synchronized Object get(Class type) {
        if (type == Context.class || type == Application.class) {
            return context;
        }
        if (type == SharedPreferences.class) {
            return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        }
        if (type == ReaderFacade.class) {
            return ReaderFacade.instance();
        }
        if (type == ApiConfig.class) {
            return ApiConfig.getInstance();
        }
        if (type == WildcardTypeImpl.class) {
            // The face view model's settings argument, which it never reads.
            return new WildcardTypeImpl(new Type[]{Object.class}, new Type[0]);
        }
        Object instance = instances.get(type);
        if (instance != null) {
            return instance;
        }
        Constructor[] constructors = type.getConstructors();
        if (constructors.length == 0) {
            throw new IllegalStateException("No public constructor to create " + type.getName());
        }
        Constructor constructor = constructors[0];
        Class[] parameterTypes = constructor.getParameterTypes();
        Object[] arguments = new Object[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            arguments[i] = get(parameterTypes[i]);
        }
        try {
            instance = constructor.newInstance(arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create instance of " + type.getName(), e);
        }
        if (!BaseViewModel.class.isAssignableFrom(type)) {
            instances.put(type, instance);
        }
        return instance;
    }
}
