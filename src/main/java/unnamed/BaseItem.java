package unnamed;

/** An option of a settings list shown by its text. */
public class BaseItem extends AboutItem {
    public String text;
}
