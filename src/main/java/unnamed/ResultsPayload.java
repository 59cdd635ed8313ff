package unnamed;

/** What the core allows this reader: whether it is active and which features and logo it shows. */
public class ResultsPayload {
    public boolean active;
    public boolean supported;
    public boolean showLogo;
    public boolean logoVisible;
    public boolean b;
    public boolean c;
}
