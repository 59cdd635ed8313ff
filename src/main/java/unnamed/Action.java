package unnamed;

/** Work that gives a value. */
public interface Action {
    Object invoke();
}
