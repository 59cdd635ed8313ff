package unnamed;

/** The next-page animation keys under the name the card animator uses; they are {@link AnimationDurationKey}'s. */
public final class ImageResourceKey {
    public static final AnimationDurationKey NEXT_PAGE_ID_CARD_FRONT = AnimationDurationKey.NEXT_PAGE_ID_CARD_FRONT;
    public static final AnimationDurationKey NEXT_PAGE_ID_CARD_BACK = AnimationDurationKey.NEXT_PAGE_ID_CARD_BACK;
    public static final AnimationDurationKey NEXT_PAGE_PASSPORT_FLIP = AnimationDurationKey.NEXT_PAGE_PASSPORT_FLIP;
    public static final AnimationDurationKey NEXT_PAGE_PASSPORT_SHIFT = AnimationDurationKey.NEXT_PAGE_PASSPORT_SHIFT;

    private ImageResourceKey() {
    }
}
