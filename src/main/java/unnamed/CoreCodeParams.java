package unnamed;

/** A code and value that the core reports during RFID reading (command 101). */
public class CoreCodeParams extends TransceiverEvent {
}
