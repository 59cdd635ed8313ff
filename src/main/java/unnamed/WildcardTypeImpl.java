/*
 * Immutable wildcard type with exactly one upper bound and at most one lower bound, both stored
 * canonicalized. A lower bound forces the upper bound to be Object and gives "? super T".
 * Otherwise the single upper bound gives "?" when it is Object and "? extends T" when it is not.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType, Serializable {
   public final Type lowerBound;
   public final Type upperBound;

   public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
      // The bound counts are checked first. A null bound throws NullPointerException, and each
      // bound that is kept goes through checkNotPrimitive.
      GeneralUtils.checkTrue(lowerBounds.length <= 1);
      GeneralUtils.checkTrue(upperBounds.length == 1);
      if (lowerBounds.length == 1) {
         if (lowerBounds[0] == null) {
            throw new NullPointerException();
         } else {
            IntentHelper.checkNotPrimitive(lowerBounds[0]);
            GeneralUtils.checkTrue(upperBounds[0] == Object.class);
            this.lowerBound = IntentHelper.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
         }
      } else if (upperBounds[0] == null) {
         throw new NullPointerException();
      } else {
         IntentHelper.checkNotPrimitive(upperBounds[0]);
         this.lowerBound = null;
         this.upperBound = IntentHelper.canonicalize(upperBounds[0]);
      }
   }

   public Type[] getUpperBounds() {
      return new Type[]{this.upperBound};
   }

   public Type[] getLowerBounds() {
      // Returns the shared empty array when there is no lower bound.
      return this.lowerBound != null ? new Type[]{this.lowerBound} : IntentHelper.EMPTY_TYPE_ARRAY;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof WildcardType && IntentHelper.wildcardEquals(this, (WildcardType)other);
   }

   @Override
   public int hashCode() {
      // Because + binds tighter than ^, this is lowerPart ^ (31 + upper hash); with no lower
      // bound, lowerPart is 1.
      return (this.lowerBound != null ? 31 + this.lowerBound.hashCode() : 1) ^ 31 + this.upperBound.hashCode();
   }

   @Override
   public String toString() {
      if (this.lowerBound != null) {
         return "? super " + IntentHelper.typeToString(this.lowerBound);
      } else {
         return this.upperBound == Object.class ? "?" : "? extends " + IntentHelper.typeToString(this.upperBound);
      }
   }
}
