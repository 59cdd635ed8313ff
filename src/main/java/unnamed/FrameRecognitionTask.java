/*
 * Recognizes one camera frame through the core. When run, it wraps the frame's image parameters,
 * the reader's current scan settings and the frame kind into RecognitionParams, then has the core
 * process the bytes under RECOGNIZE_FRAME inside runProcessing, which receives the callbacks.
 */
package unnamed;

import com.ralnevio.documentreader.api.CoreEngine;
import com.ralnevio.documentreader.api.DocumentReaderImpl;

/** Recognizes one camera frame on the core thread; the result goes to the capture callbacks. */
public class FrameRecognitionTask implements Runnable {
    static final int RECOGNIZE_FRAME = 12101;

    public final com.ralnevio.documentreader.api.ReaderFacade reader;
    public final byte[] frameData;
    public final ImageParams params;
    public final CaptureCallbacks callbacks;
    public final int kind;

    public FrameRecognitionTask(com.ralnevio.documentreader.api.ReaderFacade reader, byte[] frameData, ImageParams params,
                                CaptureCallbacks callbacks, int kind) {
        this.reader = reader;
        this.frameData = frameData;
        this.params = params;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void run() {
        DocumentReaderImpl impl = DocumentReaderImpl.getInstance();
        CoreEngine core = impl.core;
        // Scan settings are read when the task runs, not when it is built, so changes made after
        // scheduling still apply.
        RecognitionParams recognition = new RecognitionParams(params, impl.scanSettings, kind);
        core.runProcessing(false, callbacks, () -> core.processFrame(frameData, recognition, RECOGNIZE_FRAME));
    }
}
