package unnamed;

import java.util.HashMap;

/**
 * A client of the face service: its request headers (this map), the executor its requests run on
 * and the dispatcher that posts calls; all clients share one pool.
 */
public class ApiClient extends HashMap<String, String> {
    static final SharedCache POOL = new SharedCache(2, "ApiClient-");

    public final SharedCache executor = POOL;
    public final SharedCache dispatcher = POOL;

    /** The processor of one call: the core's, which sends nothing over HTTP. */
    public Processor create() {
        return new CoreCommandProcessor();
    }

    /** A fresh call, through the processor that create() gives. */
    public ApiResponse newCall() {
        return new ApiResponse(create());
    }
}
