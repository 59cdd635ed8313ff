package unnamed;

/** The input params of a binary processing request, formatted into the core's input as they are. */
public class ProcessCallback {
}
