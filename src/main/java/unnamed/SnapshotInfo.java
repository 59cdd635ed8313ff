package unnamed;

public class SnapshotInfo {
}
