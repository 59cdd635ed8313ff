package unnamed;

import java.util.List;

/** A scenario screen event: pick images of the given MIME types. */
public final class PickImages implements PageAction {
    public final List list;

    public PickImages(List list) {
        this.list = list;
    }
}
