package unnamed;

/** A frame queued for the video encoder. */
public class VideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public int sourceFormat;
    public int colorFormat;
    public boolean flipped;
    public long frameDurationMs;
}
