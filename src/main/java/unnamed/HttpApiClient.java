package unnamed;

/** A face service client that sends its calls over HTTP to the service url. */
public class HttpApiClient extends Executor2 {
    public final String serviceUrl;
    public final PrefixedSourceFactory factory;

    public HttpApiClient(String serviceUrl) {
        this.serviceUrl = serviceUrl;
        this.factory = new PrefixedSourceFactory(serviceUrl);
    }

    /** A request to the service at serviceUrl. */
    @Override
    public Processor create() {
        return factory.create();
    }
}
