package unnamed;

public class DataStoreOps {
}
