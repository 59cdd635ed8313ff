package unnamed;

/** A call that continues an RFID read when its step completes. */
public interface RfidReadCall {
}
