package unnamed;

public class ParcelledPayload {
}
