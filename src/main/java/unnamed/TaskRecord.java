/*
 * Mutable record holding a task header, four untyped lists, a timestamp and a count.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskRecord {
    public TaskHeader header;
    public ArrayList rows;
    public ArrayList tags;
    public ArrayList items;
    public ArrayList extras;
    public long timestamp;
    public int count;
}
