package unnamed;

public class QueueProcessingType {
}
