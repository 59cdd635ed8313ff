package unnamed;

public class DataStoreKeys {
}
