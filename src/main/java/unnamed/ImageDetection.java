package unnamed;

import java.util.ArrayList;

/** The faces found in one image of a match request. */
public class ImageDetection {
    public final int imageIndex;
    public final ArrayList faces = new ArrayList<>();

    public ImageDetection(int imageIndex) {
        this.imageIndex = imageIndex;
    }
}
