package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A text field of the results with its values, validity and comparison checks. */
public class ChipData {
    public int fieldType;
    public int lcid;
    public int status = 2;
    public int groupId;
    public List fields = new ArrayList();
    public List values = new ArrayList();
    public ArrayList validities = new ArrayList();
    public ArrayList comparisons = new ArrayList();
}
