package unnamed;

/** The collector side of a flow: the context it collects in, which emissions must keep. */
public class FlowOwner {
    public final ParentContext context;

    public FlowOwner(ParentContext context) {
        this.context = context;
    }
}
