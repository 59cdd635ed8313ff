package unnamed;

/** One notification from the chip reading, by its code. */
public class ChipEntry {
    public int code;
}
