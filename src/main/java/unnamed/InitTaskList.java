package unnamed;

import java.util.List;

/** The init tasks of a data store, run once before its first read; null once they have run. */
public final class InitTaskList {
    public List tasks;

    public InitTaskList(List tasks) {
        this.tasks = tasks;
    }
}
