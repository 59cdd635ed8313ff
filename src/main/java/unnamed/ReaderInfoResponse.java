package unnamed;

public class ReaderInfoResponse {
}
