package unnamed;

/** Something that can be told of a job's completion; JobNode is the form that a job runs. */
public interface CompletionHandler {
}
