package unnamed;

import java.util.List;

/**
 * One way to decode data of dataClass: the decoders that make a resourceClass resource, and the
 * transcoder to transcodeClass; listPool lends the lists the decode needs.
 */
public final class DecodeRoute {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List decoders;
    public final ResultTranscoder transcoder;
    public final CoreInfo listPool;

    public DecodeRoute(Class dataClass, Class resourceClass, Class transcodeClass, List decoders, ResultTranscoder transcoder, CoreInfo listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
    }
}
