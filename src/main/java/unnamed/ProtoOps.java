package unnamed;

/**
 * Maps a message method number (1 get memoized init, 2 set memoized init, 3 message info, 4 new
 * instance, 5 new builder, 6 default instance, 7 parser) to the case of a message's dispatch switch.
 */
public final class ProtoOps {
    public static final int[] methodOrdinals = {6, 7, 3, 1, 2, 4, 5};
}
