package unnamed;

/** A read-only sequence of bytes. */
public interface ByteSequence {
    int size();

    byte byteAt(int index);
}
