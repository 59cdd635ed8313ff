package unnamed;

public class ExtensionSchema {
}
