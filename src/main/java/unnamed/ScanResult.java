package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A liveness frame's outcome: its status, the oval areas and how many sectors to show. */
public class ScanResult {
    public int status;
    public List ovalAreas = new ArrayList();
    public int sectorCount;
}
