/*
 * Reads and writes a JSON object field by field through reflection, driven by a map from JSON
 * names to bound fields. Reading builds a fresh instance, fills the fields whose names match and
 * skips unknown names. Writing walks the map's values in insertion order, so the output keys
 * follow that order.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public final class ReflectiveTypeAdapter extends TypeAdapter {
    public final InstanceCreator instanceCreator;
    public final LinkedHashMap boundFields;

    public ReflectiveTypeAdapter(InstanceCreator instanceCreator, LinkedHashMap linkedHashMap) {
        this.instanceCreator = instanceCreator;
        this.boundFields = linkedHashMap;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        // 9 is the null token
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        // The instance is created before the object is opened, so any field missing from the JSON
        // keeps the value the creator gave it.
        Object construct = instanceCreator.construct();
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {

                String nextName = jsonReader.nextName();
                BoundField boundField = (BoundField) boundFields.get(nextName);
                // For unknown names and for fields not marked as deserialized, the value is
                // skipped, which keeps the reader in step with the stream.
                if (boundField != null && boundField.deserialized) {


                    Object read = boundField.typeAdapter.read(jsonReader);
                    // A null read is stored in the field unless the field is optional, in which
                    // case the field keeps its previous value. A repeated name sets the field
                    // again, so the last value wins.
                    if (read != null || !boundField.optional) {
                        boundField.field.set(construct, read);
                    }
                } else {
                    jsonReader.skipValue();
                }
            }
        } catch (IllegalStateException e) {
            // Reader state errors surface as JSON syntax errors, while an access failure is
            // treated as impossible.
            throw new JsonSyntaxException(e);
        } catch (IllegalAccessException e2) {
            throw new AssertionError(e2);
        }
        jsonReader.endObject();
        return construct;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            for (Object value : boundFields.values()) {
                BoundField boundField = (BoundField) value;
                if (boundField.serialized) {
                    Field field = boundField.field;
                    Object obj2 = field.get(obj);
                    // skip fields that refer back to the object itself
                    if (obj2 != obj) {
                        jsonWriter.name(boundField.name);
                        TypeAdapter typeAdapter = boundField.typeAdapter;
                        Object obj3 = field.get(obj);

                        // Only fields flagged as declared use their own adapter directly; all
                        // others go through a RuntimeTypeAdapter built from the field type and the
                        // token's raw type.
                        if (!boundField.declared) {
                            typeAdapter = new RuntimeTypeAdapter(boundField.fieldType, typeAdapter, boundField.typeToken.rawType);
                        }
                        typeAdapter.write(jsonWriter, obj3);


                    }
                }
            }
            jsonWriter.endObject();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
