/*
 * Singleton supplier that builds one FactoryImpl when it is constructed, keeps it in a LazyHolder,
 * and returns the holder's value on each get.
 */
package unnamed;

public final class FactorySupplier implements ValueSupplier {
   public static final FactorySupplier INSTANCE = new FactorySupplier();

   public final LazyHolder provider;

   public FactorySupplier() {
      FactoryImpl factoryImpl = new FactoryImpl();
      provider = new LazyHolder(factoryImpl);
   }

   public final Object get() {
      return (FactoryImpl) provider.value;
   }
}
