/*
 * Adapter factory that answers only for matching types and returns null for all others. kind
 * chooses the test: 0 matches the exact raw class, 1 matches any subclass of it, and any other
 * kind needs an equal type token.
 */
package unnamed;

import com.zendesk.service.ZendeskDateTypeAdapter;

public final class TypeAdapterFactoryImpl implements TypeAdapterFactory {
   public final int kind;
   public final Object value;
   public final TypeAdapter adapter;

   public TypeAdapterFactoryImpl(Object value, TypeAdapter adapter, int kind) {
      this.kind = kind;
      this.value = value;
      this.adapter = adapter;
   }

   @Override
   public final TypeAdapter create(Gson gson, TypeToken type) {
      switch (this.kind) {
         case 0:
            return type.rawType != (Class) value ? null : adapter;

         case 1:
            Class cls = type.rawType;
            // The hierarchy case wraps the matched subclass in a TypeHierarchyAdapter instead of
            // returning the adapter directly.
            return ((Class) value).isAssignableFrom(cls) ? new TypeHierarchyAdapter(this, cls) : null;


         default:
            return type.equals((TypeToken) value) ? (ZendeskDateTypeAdapter) adapter : null;


      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 0:
            return "Factory[type=" + ((Class) value).getName() + ",adapter=" + adapter + "]";

         case 1:
            return "Factory[typeHierarchy=" + ((Class) value).getName() + ",adapter=" + adapter + "]";

         default:
            return super.toString();
      }
   }
}
