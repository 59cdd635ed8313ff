package unnamed;

/** The capture screen's frame state: which frames are held, what is pending and the processing status. */
public class ScanSession {
    public FrameBuffer currentFrame;
    public FrameBuffer pendingFrame;
    public FrameBuffer firstFrame;
    public FrameBuffer frameBuffer;
    public FrameBuffer uvFrame;
    public FrameBuffer irFrame;
    public FrameBuffer whiteFrame;
    public FrameBuffer fullAuthFrame;
    public boolean awaitingPicture;
    public boolean blockFrames;
    public boolean canRecognize;
    public boolean documentDetected;
    public boolean focusPause;
    public boolean focusStable;
    public boolean frameRequested;
    public boolean manualCapture;
    public boolean pageProcessed;
    public boolean processingActive;
    public boolean recognitionEnabled;
    /** Set when the BLE device's flashing stopped before it finished (BleEventHandler). */
    public boolean stopRequested;
    public boolean uvFlashPending;
    public boolean whiteFlashMode;
    public boolean whiteFlashPending;
    public int captureMode;
    public int completionCode;
    public int frameCount;
    public int frameCounter;
    public int processingStatus;
    public int targetIso;
    public long targetExposure;
    public long startTime;
}
