package unnamed;

/**
 * Has no fields or methods, so an instance carries only its type.
 */
public class DetectionMarker {
}
