package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * One class for several holders, by how it is made: a face match request (images, metadata), the
 * transaction info of results (transactionId, filePath), the reply slot of one BLE APDU exchange,
 * a weak map of suppressed errors (entries, queue), the image loader's model loader registry
 * (loaderFactory, loaderCache), and the stream of one image decode (bufferedStream, streamParser).
 */
public class Input implements ApduListener, Provider {
    public Object images = new ArrayList();
    public Object metadata;
    public Object transactionId;
    public Object filePath;
    public Object entries;
    public Object queue;
    public Object loaderFactory;
    public Object loaderCache;
    public Provider contextProvider;
    public RecyclableBufferedStream bufferedStream;
    public StreamParser streamParser;
    public final ArrayList sources = new ArrayList();
    private UniversalNfcTag tag;
    private byte[][] reply;

    public Input() {
    }

    /** Kind 21: provides the app update manager over the context that contextProvider gives. */
    public Input(int kind, ModuleHolder moduleHolder, Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object getNonNull() {
        return new AppUpdateManager((android.content.Context) contextProvider.getNonNull());
    }

    /** Kind 13: the stream a decoder reads, and the parser over it that keeps its read failure. */
    public Input(int kind, RecyclableBufferedStream bufferedStream, StreamParser streamParser) {
        this.bufferedStream = bufferedStream;
        this.streamParser = streamParser;
    }

    /** A face match request over these images (BitmapEntry). */
    public Input(ArrayList images) {
        this.images = images;
    }

    /** The reply slot of an APDU sent through tag; the response lands in reply[0]. */
    public Input(UniversalNfcTag tag, byte[][] reply) {
        this.tag = tag;
        this.reply = reply;
    }

    /** A weak map of suppressed errors. */
    public Input(int kind) {
        this.entries = new ConcurrentHashMap();
        this.queue = new ReferenceQueue();
    }

    /** The model loader registry over a pool of loader lists. */
    public Input(Object pool) {
        this.loaderFactory = new JsScope(pool);
        this.loaderCache = new ClassKeyedMap(0);
    }

    @Override
    public void onApduResponse(byte[] response) {
        if (reply != null) reply[0] = response;
        if (tag != null && tag.extra instanceof CountDownLatch) {
            ((CountDownLatch) tag.extra).countDown();
        }
    }

    public void addSource(SourceHolder source, int priority) {
        sources.add(source);
    }

    /** Transaction info: {"TransactionID", "FilePath"}. */
    public static Input fromJson(JSONObject json) {
        if (json == null) return null;
        Input info = new Input();
        info.transactionId = json.optString("TransactionID", null);
        info.filePath = json.optString("FilePath", null);
        return info;
    }
}
