package unnamed;

/** An outcome that asks for another try. */
public class RetryResult extends OperationResult {
}
