package unnamed;

/** Told the progress of a copy: the bytes just written and the total so far. */
public interface CopyProgressListener {
    void bytesTransferred(int bytes, long total);
}
