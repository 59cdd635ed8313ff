package unnamed;

public class DatabaseDownloader {
}
