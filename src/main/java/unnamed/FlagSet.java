/*
 * Holds one flag per data group and converts the flags to and from a JSON object whose keys DG1 to
 * DG14 map one to one onto the fields. readJson overwrites every field from the object, and toJson
 * builds a new object on each call.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Which of the data groups DG1 to DG14 are to be read, stored under JSON keys DG1 to DG14. */
public class FlagSet {
    public boolean dg1Present;
    public boolean dg2Present;
    public boolean dg3Present;
    public boolean dg4Present;
    public boolean dg5Present;
    public boolean dg6Present;
    public boolean dg7Present;
    public boolean dg8Present;
    public boolean dg9Present;
    public boolean dg10Present;
    public boolean dg11Present;
    public boolean dg12Present;
    public boolean dg13Present;
    public boolean dg14Present;

    /** A missing key reads as false. */
    public void readJson(JSONObject json) {
        // optBoolean gives false for a missing key and for any value that is neither a boolean nor
        // the string true or false. A previous value is therefore never kept.
        dg1Present = json.optBoolean("DG1");
        dg2Present = json.optBoolean("DG2");
        dg3Present = json.optBoolean("DG3");
        dg4Present = json.optBoolean("DG4");
        dg5Present = json.optBoolean("DG5");
        dg6Present = json.optBoolean("DG6");
        dg7Present = json.optBoolean("DG7");
        dg8Present = json.optBoolean("DG8");
        dg9Present = json.optBoolean("DG9");
        dg10Present = json.optBoolean("DG10");
        dg11Present = json.optBoolean("DG11");
        dg12Present = json.optBoolean("DG12");
        dg13Present = json.optBoolean("DG13");
        dg14Present = json.optBoolean("DG14");
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        // put with a boolean throws JSONException only for a null name, and the constant keys here
        // are never null. Callers still receive null from the catch branch should it ever run.
        try {
            o.put("DG1", dg1Present);
            o.put("DG2", dg2Present);
            o.put("DG3", dg3Present);
            o.put("DG4", dg4Present);
            o.put("DG5", dg5Present);
            o.put("DG6", dg6Present);
            o.put("DG7", dg7Present);
            o.put("DG8", dg8Present);
            o.put("DG9", dg9Present);
            o.put("DG10", dg10Present);
            o.put("DG11", dg11Present);
            o.put("DG12", dg12Present);
            o.put("DG13", dg13Present);
            o.put("DG14", dg14Present);
            return o;
        } catch (JSONException e) {
            return null;
        }
    }
}
