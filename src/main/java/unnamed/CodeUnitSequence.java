package unnamed;

/** An immutable run of code units (bytes as 0..255). */
public class CodeUnitSequence {
    private final byte[] units;

    public CodeUnitSequence(byte[] units) {
        this.units = units.clone();
    }

    public int size() {
        return units.length;
    }

    public int codeAt(int index) {
        return units[index] & 0xFF;
    }
}
