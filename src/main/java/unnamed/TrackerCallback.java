package unnamed;

public class TrackerCallback {
}
