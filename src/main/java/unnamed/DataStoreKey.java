package unnamed;

public interface DataStoreKey {
}
