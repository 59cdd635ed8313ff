package unnamed;

/** A check that has only a status and a code. */
public class StatusElement extends ConfigBase {
}
