/*
 * Checks both byte layouts PacketEncoder builds: a framed data block with length, sequence and
 * header ahead of the payload, and a bare raw chunk.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

/** Frames sent to the Bluetooth reader: a data block with its length little-endian, or raw chunks. */
public class PacketEncoderTest {
    @Test
    public void dataBlockFrameCarriesLittleEndianLengthSequenceAndHeader() {
        PacketEncoder block = new PacketEncoder(4);
        block.header = new byte[]{1, 0};
        block.payload = new byte[300];
        Arrays.fill(block.payload, (byte) 0x5A);

        byte[] frame = block.encode((byte) 7);

        assertEquals(310, frame.length);
        // 300 is 0x012C, so the length goes low byte first as 0x2C, 0x01, 0, 0; 7 is the sequence
        // passed to encode and 1, 0 the header; 10 leading bytes plus 300 payload bytes give 310.
        assertArrayEquals(new byte[]{111, 0x2C, 0x01, 0, 0, 0, 7, 0, 1, 0},
                Arrays.copyOfRange(frame, 0, 10));
        assertEquals(0x5A, frame[309]);
    }

    @Test
    public void rawChunkIsItsStatusThenItsData() {
        PacketEncoder chunk = new PacketEncoder(1, false);
        chunk.header = new byte[]{1};
        chunk.payload = new byte[]{(byte) 0x90, 0x00};

        assertArrayEquals(new byte[]{1, (byte) 0x90, 0x00}, chunk.encode((byte) 3));
    }
}
