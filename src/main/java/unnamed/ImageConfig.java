package unnamed;

/** A shared buffer that sources fill; its size is fixed at creation and it serves as their lock. */
public class ImageConfig {
    public final byte[] data;

    public ImageConfig(int size) {
        this.data = new byte[size];
    }
}
