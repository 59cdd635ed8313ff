package unnamed;

/** The policy part of a stored config message. */
public final class PolicyProto {
}
