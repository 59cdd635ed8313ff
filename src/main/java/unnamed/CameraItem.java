package unnamed;

/** One camera the settings can pick: its id and its name. */
public final class CameraItem extends AboutItem {
    public final int id;
    public final String name;

    public CameraItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
