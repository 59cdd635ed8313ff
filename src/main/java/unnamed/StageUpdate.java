package unnamed;

/** A liveness capture's progress for its screen: the capture stage and the sector the face should turn to. */
public class StageUpdate {
    public int stage;
    public int targetSector;
}
