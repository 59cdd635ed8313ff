/*
 * Script object backed by a map of property names to values: put with null removes a name, get
 * returns an undefined value for missing ones, and equality and hashing follow the map. It is
 * always truthy, converts to NaN and to the text [object Object], and toString lists its
 * properties.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScriptObject implements JsValue, JsMapped {

  public final HashMap properties;

  public ScriptObject() {
    this.properties = new HashMap();
  }

  @Override
  public final Boolean asBoolean() {
    return Boolean.TRUE;
  }

  @Override
  public final Double asDouble() {
    return Double.NaN;
  }

  @Override
  public final Iterator keyIterator() {
    Iterator baseIterator = this.properties.keySet().iterator();

    return new MappedIterator(baseIterator);
  }

  @Override
  public final boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }

    if(!(obj instanceof ScriptObject)) {
      return false;
    }

    ScriptObject otherObj = (ScriptObject) obj;
    return this.properties.equals(otherObj.properties);
  }

  /**
   * Only toString is handled here; any other method name goes to the shared invokeMethod helper
   * with this object as receiver.
   */
  @Override
  public JsValue callMethod(String m, JsScope scope, ArrayList params) {
    if("toString".equals(m)) {
      return new JsString(this.toString());
    }

    return ResourceStrings.invokeMethod(this, new JsString(m), scope, params);
  }

  @Override
  public final void put(String name, JsValue value) {
    if (value == null) {
      this.properties.remove(name);
      return;
    }
    this.properties.put(name, value);
  }

  @Override
  public final int hashCode() {
    return this.properties.hashCode();
  }

  @Override
  public final JsValue get(String propertyKey) {
    if (this.properties.containsKey(propertyKey)) {
      JsValue property = (JsValue)this.properties.get(propertyKey);
      return property;
    }
    return JsValue.UNDEFINED;
  }

  @Override
  public final boolean has(String key) {
    return this.properties.containsKey(key);
  }

  @Override
  public final JsValue copy() {
    ScriptObject copies = new ScriptObject();
    for(Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
      // Mapped values, nested objects included, are put in as the same instance, so the copy and
      // the original share them; every other value gets its own copy().
      if((entry.getValue() instanceof JsMapped)) {
        copies.properties.put((java.lang.String)entry.getKey(), (JsValue)entry.getValue());
      }else{
        copies.properties.put((java.lang.String)entry.getKey(), ((JsValue)entry.getValue()).copy());
      }
    }
    return copies;
  }

  @Override
  public final String toString() {
    StringBuilder string2build = new StringBuilder("{");
    if(!this.properties.isEmpty()) {
      for(Object key : this.properties.keySet()) {
        string2build.append(String.format("%s: %s,", new Object[]{key, this.properties.get(key)}));
      }
      // Removes only the comma after the final entry, so a single property a gives {a: 1} rather
      // than {a: 1,}. Entries follow HashMap order, and an empty map gives {}.
      string2build.deleteCharAt(string2build.lastIndexOf(","));
    }
    string2build.append("}");
    return string2build.toString();
  }

  @Override
  public final String asString() {
    return "[object Object]";
  }
}
