/*
 * Builds byte frames from an id, a four-byte length field for the payload, a zero byte and a
 * request type, followed by a header and payload whose presence depends on type. The int
 * constructor picks the header size and id by type, and encode lays out the frame for that type.
 * Header must therefore be set before encode is called.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class PacketEncoder {
    public int type;
    public byte[] header;
    public byte id;
    public byte[] payload;

    /**
     * Starts with an empty payload; header stays null until it is assigned.
     */
    public PacketEncoder(byte packetId) {
        this.id = packetId;
        this.payload = new byte[0];
    }
    public PacketEncoder(int packetType){
        this((byte) 0);
        this.type = packetType;
        switch (this.type) {
            // Type 4 gets a two-byte header and id 111; any other type gets three bytes and id
            // 107.
            case 4: {
                this.header = new byte[]{0, 0};
                this.id = 111;
                break;
            }
            default: {
                this.header = new byte[]{0, 0, 0};
                this.id = 107;
                break;
            }
        }
    }

    public PacketEncoder(int packetType, boolean flag) {
        this((byte) 0);
        this.type = packetType;
    }

    // Payload length as four little-endian bytes
    public byte[] encodedLength() {
        int length = this.payload.length;
        byte[] byteArray = ByteBuffer.allocate(4).putInt(length).array();
        // ByteBuffer writes big-endian, so swapping mirrored pairs reverses the order: 300 =
        // {00,00,01,2C} becomes {2C,01,00,00}.
        for(int i = 0; i < byteArray.length/2; ++i){
            byte z = byteArray[i];
            byteArray[i] = byteArray[byteArray.length-i-1];
            byteArray[byteArray.length-i-1] = z;
        }
        return byteArray;
    }
    public byte[] encode(byte requestType){
        int len;
        int len1;
        int switchn = this.type;
        switch (switchn) {
            case 0: {
                // The 3 counts the id, zero and request-type bytes. For example, a 3-byte header
                // and a 5-byte payload give 3+4+3+5 = 15 bytes.
                len = 3+this.encodedLength().length+ this.header.length+ this.payload.length;
                ByteBuffer buffer = ByteBuffer.allocate(len);
                buffer.put(this.id);
                buffer.put(this.encodedLength());
                buffer.put((byte) 0);
                buffer.put(requestType);
                buffer.put(this.header);
                buffer.put(this.payload);
                byte[] array = buffer.array();
                return array;
            }
            case 1: {
                // Returns the raw header and payload with no framing bytes.
                len1 = this.header.length+ this.payload.length;
                ByteBuffer buffer1 = ByteBuffer.allocate(len1);
                buffer1.put(this.header);
                buffer1.put(this.payload);
                byte[] array1 = buffer1.array();
                return array1;
            }
            case 2: {
                // Writes the header only, although the length field still reports the payload
                // length.
                len = 3 + this.encodedLength().length+ this.header.length;
                ByteBuffer buffer = ByteBuffer.allocate(len);
                buffer.put(this.id);
                buffer.put(this.encodedLength());
                buffer.put((byte) 0);
                buffer.put(requestType);
                buffer.put(this.header);
                byte[] array = buffer.array();
                return array;
            }
            case 3: {
                // Same as type 2, with an extra zero byte after the request type.
                len = 4 + this.encodedLength().length+ this.header.length;
                ByteBuffer buffer = ByteBuffer.allocate(len);
                buffer.put(this.id);
                buffer.put(this.encodedLength());
                buffer.put((byte) 0);
                buffer.put(requestType);
                buffer.put((byte) 0);
                buffer.put(this.header);
                byte[] array = buffer.array();
                return array;
            }
            default: {
                // The 10 covers eight fixed bytes plus a two-byte header, as set by the type-4
                // constructor, so the header must be that size here.
                len1 = 10 + this.payload.length;
                ByteBuffer buffer1 = ByteBuffer.allocate(len1);
                buffer1.put(this.id);
                buffer1.put(this.encodedLength());
                buffer1.put((byte) 0);
                buffer1.put(requestType);
                buffer1.put((byte) 0);
                buffer1.put(this.header);
                buffer1.put(this.payload);
                byte[] array1 = buffer1.array();
                return array1;
            }
        }
    }
}
