package unnamed;

import java.util.ArrayList;

/**
 * A camera frame on its way to the core (its bytes, parameters and orientation), and the same
 * holder as the mDL request settings: the transfer type, the requested elements and their preset.
 */
public class FrameBuffer {
    public Object buffer;
    public Object params;
    public int kind;
    public int rotationDelta;
    public int orientation;
    public float exposure;
    public Object extras;

    public int type;
    public Object retrievalType;
    public Object requests = new ArrayList<>();
    public Object preset;
    public int retainMode;
}
