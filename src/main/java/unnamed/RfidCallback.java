package unnamed;

/** The caller's RFID completion; it also answers the transceiver's requests while reading. */
public abstract class RfidCallback extends JsonUtils implements ResultCallback3 {
}
