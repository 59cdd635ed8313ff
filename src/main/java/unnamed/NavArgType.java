package unnamed;

/** The type of an argument of a navigation destination, as its XML names it. */
public enum NavArgType {
    INTEGER("integer"),
    LONG("long"),
    FLOAT("float"),
    BOOLEAN("boolean"),
    STRING("string"),
    REFERENCE("reference");

    public final String xmlName;

    NavArgType(String xmlName) {
        this.xmlName = xmlName;
    }

    public static NavArgType fromName(String name) {
        for (NavArgType type : values()) {
            if (type.xmlName.equals(name)) {
                return type;
            }
        }
        return name == null ? null : STRING;
    }
}
