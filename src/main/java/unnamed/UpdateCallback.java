package unnamed;

public class UpdateCallback {
}
