package unnamed;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/** The marker of "no value yet" in flow operators. */
public final class p51 {
    public static final Object a = NullSurrogateKt.NULL;

    private p51() {}
}
