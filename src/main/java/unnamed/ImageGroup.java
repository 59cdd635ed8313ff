package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A group of checks of one type, with the group's status. */
public class ImageGroup {
    public int type;
    public int status = 2;
    public List items = new ArrayList();
}
