package unnamed;

/** The images of the next-page animation whose scale type an app may customize. */
public enum ScaleTypeKey {
    NEXT_PAGE_ID_CARD_FRONT,
    NEXT_PAGE_ID_CARD_BACK
}
