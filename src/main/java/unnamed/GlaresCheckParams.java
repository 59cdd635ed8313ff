package unnamed;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One class for three jobs, picked by how it is made: the glare check parameters of the image
 * quality settings (imgMarginPart, maxGlaringPart), the shared table of pending transceiver
 * requests (getInstance: a latch and a response per request hash), and the image loader's decoder
 * buckets (getBucket, getResourceClasses).
 */
public class GlaresCheckParams {
    private static GlaresCheckParams instance;

    public final int kind;
    public Object imgMarginPart;
    public Object maxGlaringPart;
    /** Latches and responses by request hash; pendingRequests and pendingResults are the same maps. */
    public final Object latches = new HashMap();
    public final Object responses = new HashMap();
    public final Object pendingRequests = latches;
    public final Object pendingResults = responses;
    public final Object bucketNames = new ArrayList();
    public final Object bucketEntries = new HashMap();
    public ResultCallback3 callback;

    public GlaresCheckParams(int kind) {
        this.kind = kind;
    }

    public GlaresCheckParams(int kind, boolean unused) {
        this(kind);
    }

    public static synchronized GlaresCheckParams getInstance() {
        if (instance == null) {
            instance = new GlaresCheckParams(0);
        }
        return instance;
    }

    /** The response slot of a request, made on first use. */
    public synchronized RequestResponseData getResponse(Object hash) {
        HashMap map = (HashMap) responses;
        RequestResponseData response = (RequestResponseData) map.get(hash);
        if (response == null) {
            response = new RequestResponseData();
            map.put(hash, response);
        }
        return response;
    }

    public synchronized RequestResponseData findRequest(Object hash) {
        return (RequestResponseData) ((HashMap) responses).get(hash);
    }

    /** The decoders of a bucket; a new bucket name is added at the end of the order. */
    public synchronized List getBucket(String bucket) {
        ArrayList names = (ArrayList) bucketNames;
        if (!names.contains(bucket)) {
            names.add(bucket);
        }
        HashMap entries = (HashMap) bucketEntries;
        List list = (List) entries.get(bucket);
        if (list == null) {
            list = new ArrayList();
            entries.put(bucket, list);
        }
        return list;
    }

    /** Every resource class that a decoder of dataClass produces and that is a resourceClass. */
    public synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList();
        for (Object name : (ArrayList) bucketNames) {
            List entries = (List) ((HashMap) bucketEntries).get(name);
            if (entries == null) continue;
            for (Object e : entries) {
                DecoderEntry entry = (DecoderEntry) e;
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass);
                }
            }
        }
        return result;
    }

    /** Hands a reader result on to the callback this object stands for. */
    public void onComplete(int action, DocumentData results, DocumentReaderException error) {
        if (callback != null) {
            callback.onCompleted(action, results, error);
        }
    }
}
