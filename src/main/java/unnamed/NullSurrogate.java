package unnamed;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/** The marker of "no value yet" in flow operators. */
public final class NullSurrogate {
    public static final Object NULL = NullSurrogateKt.NULL;

    private NullSurrogate() {}
}
