package unnamed;

/** Turns a face request's input into the service's answer. */
public interface Processor {
    DatabaseInfo process(Input input, ParcelableIndex index);
}
