/*
 * Holds a sample list, a buffer size starting at 5, and start and end times.
 */
package unnamed;

import java.util.ArrayList;

public final class SampleBuffer {
    public final ArrayList samples = new ArrayList();

    public int bufferSize = 5;

    public long startTime = 0L;

    public long endTime = 0L;
}
