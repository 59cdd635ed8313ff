package unnamed;

/** A row of the layout solver whose variables a LinkedVariableMap keeps. */
public final class LinearRow {
}
