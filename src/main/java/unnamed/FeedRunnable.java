package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Two jobs of a video encoder. With a state: tells the listener that encoding finished in that
 * state, with the output file. Without: the feed thread, which in realtime mode moves queued
 * frames into pendingFrames, where the encode thread takes them, until the encoder stops.
 */
public final class FeedRunnable implements Runnable {
    public final VideoEncoder encoder;
    public final int state;
    public final boolean finished;

    public FeedRunnable(VideoEncoder encoder) {
        this.encoder = encoder;
        this.state = 0;
        this.finished = false;
    }

    public FeedRunnable(VideoEncoder encoder, int state) {
        this.encoder = encoder;
        this.state = state;
        this.finished = true;
    }

    @Override
    public void run() {
        VideoEncoder enc = encoder;
        if (finished) {
            EncodeListener listener = enc.listener;
            if (listener != null) {
                listener.onVideoFinished(state, enc.outputPath);
            }
            return;
        }
        if (!enc.realtime) {
            return;
        }
        while (enc.state != 2 && enc.running && !(enc.state == 3 && enc.pendingQueue.isEmpty())) {
            try {
                Object frame = enc.pendingQueue.poll(200, TimeUnit.MILLISECONDS);
                if (frame != null) {
                    synchronized (enc.pendingFrames) {
                        enc.pendingFrames.addLast(frame);
                    }
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
