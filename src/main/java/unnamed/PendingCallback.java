package unnamed;

/** A step of the RFID screen that waits for the user; the screen holds at most one. */
public interface PendingCallback {
}
