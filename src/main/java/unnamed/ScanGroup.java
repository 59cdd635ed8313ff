package unnamed;

import java.util.ArrayList;

/** A group of saved scans: its title, position, whether it is open and how much of it is selected. */
public class ScanGroup implements ListItem {
    public String title;
    public int index;
    public boolean expanded;
    public int checkState;
    public ArrayList results = new ArrayList();

    /** A group's header row. */
    @Override
    public int getViewType() {
        return 0;
    }
}
