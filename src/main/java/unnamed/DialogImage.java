package unnamed;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

import java.util.ArrayList;

/** An image of the results' image dialog: its title, the areas outlined on it and their colour. */
public final class DialogImage {
    public String title;
    public DocReaderBitmap image;
    public int color;
    public ArrayList<ConfigSettings> areas;
}
