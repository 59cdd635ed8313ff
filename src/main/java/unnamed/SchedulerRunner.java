package unnamed;

public class SchedulerRunner {
}
