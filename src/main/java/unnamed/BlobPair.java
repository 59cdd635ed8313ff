package unnamed;

/** An experiment ids record: its clear blob and its encrypted blob. */
public interface BlobPair {
}
