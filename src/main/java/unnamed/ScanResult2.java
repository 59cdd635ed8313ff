package unnamed;

/** A saved scan as the saved-results list shows it. */
public class ScanResult2 {
    public String fullName;
    public String country;
    public String documentId;
    public String date;
    public String path;
    public String filePath;
    public int groupIndex;
    public boolean selected;
}
