package unnamed;

/** RFID result codes that come from a lost or disturbed link to the chip, so reading may be retried. */
public final class RfidCodes {
    static final int[] LINK_ERRORS = {
            -2080309248, // Layer34 time-out
            -2080243712, // Layer34 collision
            -2080178176, // Layer34 CRC
            -2079653888, // Layer34 global time-out
            -2147418111, // no chip detected
            -2147352576, // PC/SC failed
            -2147352574, // PC/SC can't connect card
            -2147352573, // PC/SC card is not connected
            -2147352571, // PC/SC card is busy
            -2097151999, // session is closed
    };

    private RfidCodes() {
    }

    public static boolean isFinalCode(int code) {
        for (int linkError : LINK_ERRORS) {
            if (code == linkError) {
                return true;
            }
        }
        return false;
    }
}
