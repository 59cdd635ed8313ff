package unnamed;

import java.util.ArrayList;

/** A group of saved scans: its title, position, whether it is open and how much of it is selected. */
public class ScanGroup {
    public String title;
    public int index;
    public boolean expanded;
    public int checkState;
    public ArrayList results = new ArrayList();
}
