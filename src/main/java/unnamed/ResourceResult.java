package unnamed;

import android.content.res.Resources;

/** Load data of an image given as a resource id: the data of the resolved resource, with the resources it came from. */
public class ResourceResult extends LoadData {
    public final Resources resources;

    public ResourceResult(Resources resources, LoadData resolved) {
        super(resolved.sourceKey, resolved.fetcher);
        this.resources = resources;
    }
}
