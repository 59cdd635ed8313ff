package unnamed;

public class ShowMessageRunnable {
}
