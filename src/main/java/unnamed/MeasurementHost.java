package unnamed;

/** Holds the measurement service that analytics tasks run against. */
public class MeasurementHost {
    public final MeasurementService service;
    public final MeasurementService measurementService;

    public MeasurementHost(MeasurementService service) {
        this.service = service;
        this.measurementService = service;
    }
}
