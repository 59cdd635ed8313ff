package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The authenticity results: their groups of checks. */
public class ImageGroupList {
    public List groups = new ArrayList();
}
