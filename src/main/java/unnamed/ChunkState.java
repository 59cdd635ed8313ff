package unnamed;

/** The data of a transfer in chunks and its status byte. */
public final class ChunkState {
    public byte[] data;
    public byte status;
}
