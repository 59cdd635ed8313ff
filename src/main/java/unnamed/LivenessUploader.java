package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Uploads liveness videos through the liveness service, one at a time on its own thread. */
public class LivenessUploader {
    public final Object service;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public LivenessUploader(Object service) {
        this.service = service;
    }
}
