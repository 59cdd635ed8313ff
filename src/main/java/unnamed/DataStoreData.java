package unnamed;

public class DataStoreData {
}
