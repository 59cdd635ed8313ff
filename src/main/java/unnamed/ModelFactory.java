package unnamed;

/** Creates the view model of a class that a store does not hold yet. */
public interface ModelFactory {
    Object create(Class modelClass, CreationExtras extras);
}
