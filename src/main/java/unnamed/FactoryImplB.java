package unnamed;

/** The single instance that {@link FactorySupplierB} holds and gives out. */
public final class FactoryImplB {
}
