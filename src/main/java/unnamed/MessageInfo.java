package unnamed;

/** The field layout of an OptionsBase message: its default instance, info string and field objects. */
public class MessageInfo {
    public final OptionsBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(OptionsBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
