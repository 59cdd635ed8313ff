package unnamed;

/** A lazy value made by DialogFactory.createStrategy. */
public interface StoreStrategy extends Lazy {
}
