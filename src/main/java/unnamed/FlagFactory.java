package unnamed;

/** Makes configuration flags; the flags keep the factory that made them. */
public class FlagFactory {
}
