package unnamed;

public class ScanMetadata {
}
