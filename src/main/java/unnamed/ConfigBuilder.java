package unnamed;

/** Builds the default liveness configuration. */
public class ConfigBuilder {
    public LivenessConfiguration build() {
        return new LivenessConfiguration();
    }
}
