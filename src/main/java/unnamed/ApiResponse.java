package unnamed;

/** One call of the face service: the processor that sends its request and reads the reply. */
public class ApiResponse implements Processor {
    public final Processor processor;

    public ApiResponse(Processor processor) {
        this.processor = processor;
    }

    @Override
    public DatabaseInfo process(Input input, ParcelableIndex index) {
        return processor.process(input, index);
    }
}
