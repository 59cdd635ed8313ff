package unnamed;

/** The enum check of a recognition item's type field. */
public final class ItemTypes {
    public static final FieldNames.EnumCheck DEFAULT_TYPE = number -> number >= 0;
}
