package unnamed;

/**
 * The contact-sales popup as the remote config describes it: after how many scans it shows,
 * whether it shows again once pressed, its texts, image and button link.
 */
public final class PopupConfig {
    public int scanNumber = -1;
    public boolean repeatWhenReached;
    public String title = "";
    public String text = "";
    public String buttonText = "";
    public String buttonLink = "";
    public String imageUrl;
}
