package unnamed;

public interface Scheduler {
}
