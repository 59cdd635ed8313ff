package unnamed;

/** A one-argument observer of state values. */
public interface ObserverLambdaGroup extends Invoker, kotlin.Function<Object> {
}
