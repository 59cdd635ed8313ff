package unnamed;

/** The field layout of a small generated message; MessageInfo under its short name. */
public final class vy2 extends MessageInfo {
    public vy2(OptionsBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
