package unnamed;

/**
 * A widget's run on one axis: node is its start and end its end. A plain run only holds the two
 * nodes; subclasses such as BarrierRun link them to other widgets and work their values out.
 */
public class WidgetRunBase implements NodeDependency {
    public final LayoutWidget widget;
    public final RunNode node = new RunNode(this);
    public final RunNode end = new RunNode(this);
    /** The container whose pass holds this run; cleared with the run. */
    public WidgetContainer owner;

    public WidgetRunBase(LayoutWidget widget) {
        this.widget = widget;
    }

    /** Called by a node of this run that delegates to it, once that node's targets are resolved. */
    @Override
    public void applyToWidget(NodeDependency dependencyNode) {
    }

    /** Links the nodes of this run to the nodes it reads; a plain run reads none. */
    public void addDependencies() {
    }

    /** Writes what the run worked out back to its widget; a plain run works nothing out. */
    public void applyDimension() {
    }

    public void clearRun() {
        owner = null;
        node.clear();
        end.clear();
    }

    public boolean isDependencyResolved() {
        return node.resolved && end.resolved;
    }
}
