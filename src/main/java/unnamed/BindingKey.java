/*
 * Identity key for a binding: equals and hashCode use only the key class reference and the scope,
 * so two instances that differ only in kind, block or bindings still compare equal. toString
 * renders a bracketed summary with the kind and the full class name, and adds the scope and the
 * bindings only when they carry information.
 */
package unnamed;

import java.util.List;

public final class BindingKey {
   public final Scope scope;
   public final KotlinClassRef key;
   public final SuspendFunction2 block;
   public final BindingKind kind;
   public List bindings;

   public BindingKey(Scope scope, KotlinClassRef key, SuspendFunction2 block, BindingKind kind) {
      super();
      this.scope = scope;
      this.key = key;
      this.block = block;
      this.kind = kind;
      this.bindings = EmptyLists.INSTANCE;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BindingKey)) {
         return false;
      } else {
         BindingKey otherKey = (BindingKey) other;
         return this.key.equals(otherKey.key) && FieldUtils.areEqual(this.scope, otherKey.scope);
      }
   }

   @Override
   public int hashCode() {
      // Combines the same two fields that equals compares; scope must be non-null here because
      // hashCode is called on it directly.
      int result = this.key.hashCode();
      return 31 * result + this.scope.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append('[');
      sb.append(this.kind);
      sb.append(": '");
      sb.append(ClassNames.fullName(this.key));
      sb.append('\'');
      // Scope is left out for the root scope, so a root-scoped key with no bindings prints as just
      // [<kind>: '<full name>'].
      if (!FieldUtils.areEqual(this.scope, JsScope.root)) {
         sb.append(",scope:");
         sb.append(this.scope);
      }

      if (!this.bindings.isEmpty()) {
         sb.append(",binds:");
         ListUtils.joinTo(this.bindings, sb, ",", new IndexedFunction(1), 60);
      }

      sb.append(']');
      return sb.toString();
   }
}
