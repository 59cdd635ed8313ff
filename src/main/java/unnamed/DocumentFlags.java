/*
 * Extends the base data-group flags with DG15 to DG21 and reads and writes them as boolean entries
 * in the same JSON object the base class uses. Callers get either a preset from createDefaults or
 * values parsed from JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class DocumentFlags extends FlagSet {
    public boolean dg15Present;
    public boolean dg16Present;
    public boolean dg17Present;
    public boolean dg18Present;
    public boolean dg19Present;
    public boolean dg20Present;
    public boolean dg21Present;

    /**
     * The defaults turn on DG1 to DG12 and DG17 to DG21 and leave DG13 to DG16 off.
     */
    public static DocumentFlags createDefaults() {
        DocumentFlags flags = new DocumentFlags();
        flags.dg1Present = true;
        flags.dg2Present = true;
        flags.dg3Present = true;
        flags.dg4Present = true;
        flags.dg5Present = true;
        flags.dg6Present = true;
        flags.dg7Present = true;
        flags.dg8Present = true;
        flags.dg9Present = true;
        flags.dg10Present = true;
        flags.dg11Present = true;
        flags.dg12Present = true;
        flags.dg13Present = false;
        flags.dg14Present = false;
        flags.dg15Present = false;
        flags.dg16Present = false;
        flags.dg17Present = true;
        flags.dg18Present = true;
        flags.dg19Present = true;
        flags.dg20Present = true;
        flags.dg21Present = true;
        return flags;
    }

    /**
     * Base fields are read first; each DG15 to DG21 key that is missing or cannot be read as a
     * boolean becomes false.
     */
    public static DocumentFlags fromJson(JSONObject json) {
        DocumentFlags flags = new DocumentFlags();
        flags.readJson(json);
        flags.dg15Present = json.optBoolean("DG15");
        flags.dg16Present = json.optBoolean("DG16");
        flags.dg17Present = json.optBoolean("DG17");
        flags.dg18Present = json.optBoolean("DG18");
        flags.dg19Present = json.optBoolean("DG19");
        flags.dg20Present = json.optBoolean("DG20");
        flags.dg21Present = json.optBoolean("DG21");
        return flags;
    }

    @Override
    public final JSONObject toJson() {
        // A null base object is replaced with an empty one, so in that case only DG15 to DG21 are
        // written.
        JSONObject o = super.toJson();
        if (o == null) {
            o = new JSONObject();
        }
        try {
            o.put("DG15", this.dg15Present);
            o.put("DG16", this.dg16Present);
            o.put("DG17", this.dg17Present);
            o.put("DG18", this.dg18Present);
            o.put("DG19", this.dg19Present);
            o.put("DG20", this.dg20Present);
            o.put("DG21", this.dg21Present);
            return o;
        } catch (JSONException e) {
            ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
            // On a JSON error the exception is logged, and the keys already put are returned.
            return o;
        }
    }
}
