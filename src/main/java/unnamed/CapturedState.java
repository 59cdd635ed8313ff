package unnamed;

/** A suspended continuation's saved state. */
public class CapturedState {
}
