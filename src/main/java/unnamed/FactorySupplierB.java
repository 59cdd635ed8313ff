/*
 * Same pattern for FactoryImplB: the instance is made in the constructor and wrapped in a
 * LazyHolder, and get returns the holder's value cast back.
 */
package unnamed;

public final class FactorySupplierB implements ValueSupplier {
   public static final FactorySupplierB INSTANCE = new FactorySupplierB();

   public final LazyHolder provider;

   public FactorySupplierB() {
     FactoryImplB factoryImpl = new FactoryImplB();
      this.provider = new LazyHolder(factoryImpl);
   }

   public final Object get() {
      return (FactoryImplB) provider.value;
   }
}
