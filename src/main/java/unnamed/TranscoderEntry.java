/*
 * Pairs a transcoder with the resource class it takes and the class it produces, so a registry can
 * test whether it fits a request.
 */
package unnamed;

/** An image registry's transcoder from resourceClass to transcodeClass. */
public final class TranscoderEntry {
    public final Class resourceClass;
    public final Class transcodeClass;
    public final ResultTranscoder transcoder;

    public TranscoderEntry(Class resourceClass, Class transcodeClass, ResultTranscoder transcoder) {
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.transcoder = transcoder;
    }

    /**
     * The requested resource must be a subclass of resourceClass, and the entry's output must fit
     * the requested type. A request for Object therefore accepts any output.
     */
    public boolean handles(Class resource, Class transcode) {
        return resourceClass.isAssignableFrom(resource) && transcode.isAssignableFrom(transcodeClass);
    }
}
