package unnamed;

/** A task run by its holder. */
public interface ExecutableTask {
    void execute();
}
