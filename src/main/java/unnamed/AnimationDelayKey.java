package unnamed;

/** A key under which an app may set the delay of an animation. */
public interface AnimationDelayKey {
}
