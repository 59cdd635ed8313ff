package unnamed;

/** The images of the next-page animation whose matrix an app may customize. */
public enum MatrixKey {
    NEXT_PAGE_ID_CARD_FRONT,
    NEXT_PAGE_ID_CARD_BACK
}
