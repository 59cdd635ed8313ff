package unnamed;

/** A saved scan as the saved-results list shows it; path is its folder under ScanResults. */
public class ScanResult2 implements ListItem {
    public String fullName;
    public String country;
    public String documentId;
    public String date;
    public String path;
    public int groupIndex;
    public boolean selected;

    /** A result's row. */
    @Override
    public int getViewType() {
        return 1;
    }
}
