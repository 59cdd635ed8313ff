package unnamed;

public class ParcelableRequest {
}
