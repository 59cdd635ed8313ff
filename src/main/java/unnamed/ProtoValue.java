package unnamed;

/** An enum value of a protobuf message; such values are not hashed as map keys. */
public interface ProtoValue {
}
