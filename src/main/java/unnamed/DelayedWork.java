package unnamed;

public class DelayedWork {
}
