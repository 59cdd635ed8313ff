package unnamed;

/** The creation extras that an activity gives its view-model factories. */
public class ModelExtras extends CreationExtras {
}
