package unnamed;

/** Base of the lite messages of the message-set copy: zzjp holds the fields no schema knows. */
public abstract class LiteMessage implements MessageBase {
    public UnknownFields zzjp = UnknownFields.EMPTY;

    public abstract Object dynamicMethod(int method);
}
