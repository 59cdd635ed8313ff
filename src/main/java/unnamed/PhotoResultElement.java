package unnamed;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

/** A photo check: the image, the reference image, the match percent, area and light. */
public class PhotoResultElement extends ConfigBase {
    public DocReaderBitmap image;
    public DocReaderBitmap etalonImage;
    public int percent;
    public int lightType;
    public ConfigSettings area;
}
