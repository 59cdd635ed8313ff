package unnamed;

/** The function that a functional adapter stands for; adapters compare equal by it. */
public interface FunctionDelegate {
}
