package unnamed;

import android.content.Context;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * An mDL engagement by QR code: the reader, the caller's callback (listener), the context and the
 * request (settings). The core's engagement goes on to the mDL screen as its retrieval data; an
 * error goes back to the caller.
 */
public class ScanConfig implements DeviceEngagementCallback, ResultNotifier {
    public final com.ralnevio.documentreader.api.ReaderFacade reader;
    public final Object listener;
    public final Context context;
    public final Object settings;

    public ScanConfig(com.ralnevio.documentreader.api.ReaderFacade reader, Object listener, Context context, Object settings) {
        this.reader = reader;
        this.listener = listener;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void onResult(ResultData result, DocumentReaderException error) {
        if (error != null) {
            ((ResultCallback3) listener).onCompleted(4, null, error);
            return;
        }
        reader.P(context, (FrameBuffer) settings, (DeviceEngagement) result, (ResultCallback3) listener);
    }
}
