package unnamed;

/** A progress value reported while the database downloads. */
public class PointCoordinates {
    public int value;

    public PointCoordinates(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
