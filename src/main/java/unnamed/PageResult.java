package unnamed;

import java.util.ArrayList;

/** One page's checks and its overall status. */
public class PageResult {
    public int pageIndex;
    public int status = 2;
    public ArrayList<FieldResult> fields = new ArrayList<>();
}
