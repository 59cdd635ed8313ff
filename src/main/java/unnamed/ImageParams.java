/*
 * Holds one camera frame's parameters and writes them out as JSON by reflection. toJson walks the
 * class's own fields, skips static ones and puts each non-null value under the field's own name;
 * serialize returns that object's string form. The constructor sets only width, height and type,
 * and callers assign every other field directly before serializing.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A camera frame's parameters as the core takes them ("imageInputParam"): its size and type,
 * crop, exposure and device state. toJson/serialize write every field that is set.
 */
public class ImageParams {
    public int width;
    public int height;
    public int type;
    public int format;
    public int rowStride;
    public int rotation;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public Integer frameLeft;
    public Integer frameTop;
    public Integer frameRight;
    public Integer frameBottom;
    public Float exposureTime;
    public Float frameDuration;
    public Float focalDistance;
    public Float expCompensation;
    public Integer sensitivity;
    public Integer iso;
    public Integer light;
    public Double brightness;
    public int ledScheme;
    public int pixelFormat;
    public int torchEnabled;
    public boolean bleConnected;
    public boolean uvCapture;
    public Boolean uvTorchPresent;
    public Boolean doFlipYAxis;
    public boolean dedicatedDevice;
    public boolean standardDevice;
    public long timeStamp;
    public long timestamp;
    public Object sessionInfo;

    public ImageParams(int width, int height, int type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Primitive fields come back boxed, so each int, long and boolean is always written, even
        // at 0 or false; only the boxed fields left null are left out.
        for (Field field : ImageParams.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                Object value = field.get(this);
                if (value != null) json.put(field.getName(), value);
            } catch (IllegalAccessException | JSONException ignored) {
            }
        }
        return json;
    }

    public String serialize() {
        return toJson().toString();
    }
}
