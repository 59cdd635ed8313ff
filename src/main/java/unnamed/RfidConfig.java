package unnamed;

import java.io.Serializable;

/** RFID reading settings handed to the RFID screen; times are in seconds, -1 for the default. */
public class RfidConfig implements Serializable {
    public float readTimeout = -1.0F;
    public float threshold = -1.0F;
}
