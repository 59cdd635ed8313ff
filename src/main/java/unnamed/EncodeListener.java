package unnamed;

/** Told when a video encoder has finished: its final state and the file it wrote. */
public interface EncodeListener {
    void onVideoFinished(int state, String path);
}
