package unnamed;

/** A liveness configuration as it comes back from a parcel. */
public class LivenessConfig extends LivenessConfiguration {
}
