package unnamed;

/** Base of the measurement calls' implementations. */
public abstract class MeasurementBase implements MeasurementService2 {
}
