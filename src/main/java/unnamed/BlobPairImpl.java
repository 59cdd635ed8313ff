package unnamed;

/** The clear and the encrypted blob of experiment ids. */
public final class BlobPairImpl implements BlobPair {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public BlobPairImpl(byte[] clearBlob, byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }
}
