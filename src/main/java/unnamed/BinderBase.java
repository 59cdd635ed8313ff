package unnamed;

public class BinderBase {
}
