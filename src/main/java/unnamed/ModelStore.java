package unnamed;

/** The view-model store of an activity. */
public class ModelStore extends Qualifier {
}
