package unnamed;

/** A text check: the value read, the reference it was compared with, its field, source and light. */
public class TextResultElement extends ConfigBase {
    public int fieldType;
    public int source;
    public int lightType;
    public String resultValue;
    public String referenceValue;
    public ConfigSettings area;
}
