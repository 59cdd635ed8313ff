/*
 * Builds a results-list group of checks from JSON. fromJson reads the group's header fields and
 * then turns each object in its "List" into an element through elementFromJson. The group's type
 * decides the element class and which keys are read. The keys shared by all element kinds are set
 * afterwards, and every element takes the group's page index. area converts the optional rectangle
 * object that several element kinds use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A group of checks as the results list shows it: its elements, result, flag and page. */
public class ElementGroup extends ImageGroup {
    public List<ConfigBase> elements = new ArrayList<>();
    public int result;
    public int flag;
    public int pageIndex;

    /**
     * {"Type", "Result", "PageIndex", "List": [element...]}; the status is the result. Each element has "Type",
     * "Result" and "Diagnose", and what the results list shows for a group of this type: "Area" {"left", "top",
     * "right", "bottom"}, "LightType", "Percent", "Image" and "EtalonImage" (base64), "FieldType", "Source",
     * "Value", "Reference", "Rgb" [r, g, b], "Areas" or "Images".
     */
    public static ElementGroup fromJson(JSONObject json) {
        ElementGroup group = new ElementGroup();
        // Without "Type", the group keeps the type value it already holds when it is created.
        group.type = json.optInt("Type", group.type);
        // A missing "Result" defaults to 2. The status copies the result, and flag copies the
        // type.
        group.result = json.optInt("Result", 2);
        group.status = group.result;
        group.flag = group.type;
        group.pageIndex = json.optInt("PageIndex", 0);
        JSONArray list = json.optJSONArray("List");
        // A missing "List" leaves elements empty, and entries that are not objects are skipped.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject element = list.optJSONObject(i);
            if (element != null) {
                group.elements.add(elementFromJson(group, element));
            }
        }
        return group;
    }

    /** An element of the class that the results list reads for the group's type. */
    static ConfigBase elementFromJson(ElementGroup group, JSONObject json) {
        ConfigBase element;
        // The type codes are all powers of two, grouped by element class. For example, a group of
        // type 64 yields text elements, and any code not listed yields a plain ConfigBase with
        // only the shared fields.
        switch (group.type) {
            case 1: case 2: case 512: case 8192: case 65536: case 4194304: case 8388608: {
                ConfigHolder holder = new ConfigHolder();
                holder.area = area(json.optJSONObject("Area"));
                element = holder;
                break;
            }
            case 4: case 32: case 1024: case 32768: case 524288: case 2097152: {
                PhotoResultElement photo = new PhotoResultElement();
                // Each image is created only when its key exists, and the base64 string is passed
                // on as read.
                photo.image = json.has("Image") ? new ResultBitmap(json.optString("Image")) : null;
                photo.etalonImage = json.has("EtalonImage") ? new ResultBitmap(json.optString("EtalonImage")) : null;
                photo.percent = json.optInt("Percent");
                photo.lightType = json.optInt("LightType");
                photo.area = area(json.optJSONObject("Area"));
                element = photo;
                break;
            }
            case 16: {
                ColorResultElement color = new ColorResultElement();
                JSONArray rgb = json.optJSONArray("Rgb");
                color.rgb = new int[3];
                // There are always three channels. A missing "Rgb" leaves all of them at 0, and a
                // shorter array gives 0 for the indices it lacks.
                for (int c = 0; rgb != null && c < 3; c++) {
                    color.rgb[c] = rgb.optInt(c);
                }
                color.areas = new ArrayList<>();
                JSONArray areas = json.optJSONArray("Areas");
                // Each entry goes through area, so an entry that is not an object adds null to the
                // list.
                for (int a = 0; areas != null && a < areas.length(); a++) {
                    color.areas.add(area(areas.optJSONObject(a)));
                }
                element = color;
                break;
            }
            case 64: {
                TextResultElement text = new TextResultElement();
                text.fieldType = json.optInt("FieldType");
                text.source = json.optInt("Source");
                text.lightType = json.optInt("LightType");
                // A null fallback lets an absent value be told apart from a present one.
                text.resultValue = json.optString("Value", null);
                text.referenceValue = json.optString("Reference", null);
                text.area = area(json.optJSONObject("Area"));
                element = text;
                break;
            }
            case 128: {
                ImageResultElement image = new ImageResultElement();
                JSONArray images = json.optJSONArray("Images");
                for (int m = 0; images != null && m < images.length(); m++) {
                    image.images.add(new ResultBitmap(images.optString(m)));
                }
                image.area = area(json.optJSONObject("Area"));
                element = image;
                break;
            }
            default:
                element = new ConfigBase();
        }
        // The shared keys are set after the switch, so every element class gets them. "Result"
        // again defaults to 2, and the page index comes from the group, not from the element.
        element.type = json.optInt("Type");
        element.status = json.optInt("Result", 2);
        element.diagnose = json.optInt("Diagnose");
        element.pageIndex = group.pageIndex;
        return element;
    }

    /** {"left", "top", "right", "bottom"}, or null without one. */
    static ConfigSettings area(JSONObject json) {
        // Elements without "Area" keep a null area, and a missing side defaults to 0.
        if (json == null) {
            return null;
        }
        ConfigSettings area = new ConfigSettings();
        area.left = json.optInt("left");
        area.top = json.optInt("top");
        area.right = json.optInt("right");
        area.bottom = json.optInt("bottom");
        return area;
    }
}
