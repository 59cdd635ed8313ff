package unnamed;

/** The name of the encoding of an event's payload, such as "proto". */
public final class Encoding {
    public final String encodingName;

    public Encoding(String encodingName) {
        this.encodingName = encodingName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Encoding && encodingName.equals(((Encoding) other).encodingName);
    }

    @Override
    public int hashCode() {
        return encodingName.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + encodingName + "\"}";
    }
}
