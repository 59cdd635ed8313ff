package unnamed;

/** Turns a decoded image resource into the type a load asks for; registered by both classes. */
public interface ResultTranscoder {
}
