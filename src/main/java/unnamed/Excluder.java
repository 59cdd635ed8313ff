/*
 * Type-adapter factory that decides, for each requested type, whether to put in an adapter that
 * skips the value. Anonymous classes and non-static local classes get a LazyJsonAdapter flagged to
 * skip both directions. For any other type, both strategy lists are checked and null is returned,
 * which leaves the type to other factories.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Excluder implements TypeAdapterFactory, Cloneable {
   public static final Excluder DEFAULT;
   public int modifiers;
   public List serializationStrategies;
   public List deserializationStrategies;

   static {
      Excluder excluder = new Excluder();
      excluder.modifiers = 136;
      // Both lists refer to one empty list, so the default instance has no strategies and
      // validateStrategies never throws for it.
      excluder.deserializationStrategies = excluder.serializationStrategies = Collections.EMPTY_LIST;
      DEFAULT = excluder;
   }

   public static boolean isAnonymousOrNonStaticLocal(Class rawType) {
      // Enums are never excluded. Otherwise a class counts when its modifiers lack the static bit
      // and it is anonymous or local. For example, an anonymous Runnable matches, while a nested
      // static class does not, because it is neither anonymous nor local.
      return !Enum.class.isAssignableFrom(rawType) && (rawType.getModifiers() & 8) == 0 && (rawType.isAnonymousClass() || rawType.isLocalClass());
   }

   @Override
   public final TypeAdapter create(Gson gson, TypeToken type) {
      Class rawType = type.rawType;
      boolean skipSerialize = isAnonymousOrNonStaticLocal(rawType);
      boolean skipDeserialize = true;
      // Types that are not excluded are checked against both lists, and a non-empty list throws
      // before null can be returned.
      if(!skipSerialize) {
         this.validateStrategies(true);
         skipSerialize = false;
      } else {
         skipSerialize = true;
      }

      if(!skipSerialize) {
         this.validateStrategies(false);
         skipDeserialize = false;
      }

      if(!skipSerialize && !skipDeserialize) {
         return null;
      } else {
         // Flags are passed as deserialize and then serialize, and on this path both are true.
         return new LazyJsonAdapter(this, skipDeserialize, skipSerialize, gson, type);
      }
   }

   @Override
   public final Excluder clone() {
      try {
         // Object.clone copies fields shallowly, so a clone shares the strategy lists with its
         // source.
         return (Excluder)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError(e);
      }
   }

   public final void validateStrategies(boolean serialization) {
      List strategies = serialization ? this.serializationStrategies : this.deserializationStrategies;
      Iterator iterator = strategies.iterator();
      // A single element is enough to throw; an empty list returns without effect.
      if(iterator.hasNext()) {
         throw MessageFormatter.unexpectedElement(iterator);
      }
   }
}
