package unnamed;

/** The single instance that {@link FactorySupplier} holds and gives out. */
public final class FactoryImpl {
}
