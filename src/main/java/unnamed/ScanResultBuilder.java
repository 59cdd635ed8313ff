package unnamed;

public class ScanResultBuilder {
}
