package unnamed;

/** A colour check (such as fibres): the colour found and the areas. */
public class ColorResultElement extends ConfigBase {
    public int[] rgb;
    public java.util.List<ConfigSettings> areas;
}
