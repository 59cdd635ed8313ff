package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A face match request (images and metadata, as {@link Input}), the properties checks of the
 * authenticity params (kind 2), the images a finished package was saved to (path), or a
 * toString helper for another object (add(value, name)).
 */
public class ImageList extends Input {
    public Boolean checkHoldersSignature;
    public Boolean checkDocumentDamage;
    public Object path;
    private final Object owner;
    private final StringBuilder parts = new StringBuilder();

    public ImageList(int kind, boolean unused) {
        this.owner = null;
    }

    /** Images (a list of BitmapEntry) to match, or the object whose fields add describes. */
    public ImageList(Object source) {
        super();
        if (source instanceof ArrayList) {
            this.images = source;
            this.owner = null;
        } else {
            this.owner = source;
        }
    }

    public ImageList add(Object value, String name) {
        if (parts.length() > 0) parts.append(", ");
        parts.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return owner == null ? super.toString() : owner.getClass().getSimpleName() + "{" + parts + "}";
    }

    /** A finished package's reply: {"path"} where its images were stored. */
    public static ImageList fromJson(JSONObject json) {
        ImageList list = new ImageList(2, false);
        list.path = json.optString("path", null);
        return list;
    }
}
