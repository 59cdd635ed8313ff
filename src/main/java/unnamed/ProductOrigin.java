package unnamed;

/** Where the product id of a logged event comes from. */
public enum ProductOrigin {
    EVENT_OVERRIDE
}
