package unnamed;

/** Shapes by state set, as a state list resource gives them, and the default shape. */
public final class StateListState {
    public int size;
    public ShapeAppearance defaultState;
    public int[][] stateSets = new int[10][];
    public ShapeAppearance[] states = new ShapeAppearance[10];
}
