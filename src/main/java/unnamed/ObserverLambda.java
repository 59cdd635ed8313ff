package unnamed;

/** A one-argument observer of navigation events. */
public interface ObserverLambda extends Invoker, kotlin.Function<Object> {
}
