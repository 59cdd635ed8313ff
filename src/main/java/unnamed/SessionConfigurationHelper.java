package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.text.PrecomputedText;
import android.text.TextPaint;

import java.util.List;
import java.util.concurrent.Executor;

/** Platform calls kept apart: camera session configurations and precomputed text parameters. */
public final class SessionConfigurationHelper {
    private SessionConfigurationHelper() {
    }

    /** SessionConfiguration needs API 28; there is nothing to load before it. */
    public static void ensureLoaded() {
    }

    public static SessionConfiguration createSessionConfiguration(List<OutputConfiguration> outputs, Executor executor,
            CameraSessionCallback callback) {
        return new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, outputs, executor, callback);
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static PrecomputedText.Params buildParams(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
