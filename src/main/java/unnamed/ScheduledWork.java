package unnamed;

public class ScheduledWork {
}
