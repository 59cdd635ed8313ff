/*
 * Pulls chunks from DataChunker at size 20 until the first byte of one says no more follow, then
 * joins the bytes after that flag to check that the reply comes back whole and in order.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reply to the Bluetooth reader is cut into chunks that fit its MTU; each says whether more follow. */
@RunWith(RobolectricTestRunner.class)
public class DataChunkerTest {
    @Test
    public void chunksCarryTheWholeReplyInOrderAndTheLastSaysSo() {
        byte[] reply = new byte[70];
        for (int i = 0; i < reply.length; i++) {
            reply[i] = (byte) i;
        }
        DataChunker chunker = new DataChunker(reply);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        List<Integer> more = new ArrayList<>();

        // The guard of 10 makes a chunker that never clears the flag fail instead of looping
        // forever.
        for (int guard = 0; guard < 10 && (more.isEmpty() || more.get(more.size() - 1) == 1); guard++) {
            // Whether or not the flag byte counts toward the 20, 70 bytes need four chunks
            // (19+19+19+13 or 20+20+20+10), hence the flags 1, 1, 1, 0.
            byte[] chunk = chunker.createRequestChunk(20).encode((byte) 0);
            more.add((int) chunk[0]);
            received.write(chunk, 1, chunk.length - 1);
        }

        assertEquals(List.of(1, 1, 1, 0), more);
        assertArrayEquals(reply, received.toByteArray());
    }
}
