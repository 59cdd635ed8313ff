package unnamed;

/**
 * An indicator that moves from one item towards the next: current is the item it leaves, update
 * sets how far (0 to 1) it has moved.
 */
public class AnimatedIndicator {
    public int current;
    public float fraction;

    public void update(int current, float fraction) {
        this.current = current;
        this.fraction = fraction;
    }
}
