package unnamed;

public class ScanTarget {
}
