package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An image check with its images (ResultBitmap) and area. */
public class ImageResultElement extends ConfigBase {
    public List images = new ArrayList();
    public ConfigSettings area;
}
