package unnamed;

/** An event the core reports while reading (command 101): a code and its value. */
public class TransceiverEvent {
    public int code;
    public int value;
}
