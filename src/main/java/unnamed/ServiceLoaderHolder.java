package unnamed;

import java.util.Collection;
import java.util.Collections;

/** The coroutine exception handlers that the app registers for all coroutines: none. */
public final class ServiceLoaderHolder {
    public static final Collection handlers = Collections.EMPTY_LIST;

    private ServiceLoaderHolder() {
    }
}
