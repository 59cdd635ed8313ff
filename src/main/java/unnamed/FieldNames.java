package unnamed;

/** The enum checks that generated messages list beside their enum fields. */
public final class FieldNames {
    /** Tells whether a number is a value of the field's enum. */
    public interface EnumCheck {
        boolean isInRange(int number);
    }

    public static final EnumCheck VERIFIER = number -> number >= 0;
    public static final EnumCheck FIRST_FIELD = number -> number >= 0;
    public static final EnumCheck SECOND_FIELD = number -> number >= 0;
    public static final EnumCheck THIRD_FIELD = number -> number >= 0;
}
