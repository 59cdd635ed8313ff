package unnamed;

public class AsyncTaskLoader {
}
