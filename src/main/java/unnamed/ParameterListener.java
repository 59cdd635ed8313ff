package unnamed;

/** Told the value of a remote config parameter when it is read. */
public interface ParameterListener {
}
