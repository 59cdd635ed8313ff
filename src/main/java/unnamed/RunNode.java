package unnamed;

import java.util.ArrayList;

/**
 * One end of a widget's run on an axis. It resolves to a value once the nodes it reads (targets) are
 * known, and then tells the nodes and runs that read it (dependencies). A node that delegates to its
 * run lets the run work its value out (a barrier takes the min or max of its targets); any other
 * node takes the value of its first target.
 */
public final class RunNode implements NodeDependency {
    public final WidgetRunBase run;
    public final ArrayList<NodeDependency> dependencies = new ArrayList<>();
    public final ArrayList<RunNode> targets = new ArrayList<>();
    public int value;
    public boolean resolved;
    public boolean delegateToWidgetRun;
    /** The side this node stands for; BarrierRun sets 4 to 7 for a left, right, top or bottom barrier. */
    public int type;

    public RunNode(WidgetRunBase run) {
        this.run = run;
    }

    public void resolve(int value) {
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (NodeDependency dependency : dependencies) {
            dependency.applyToWidget(this);
        }
    }

    /** Waits until every target is resolved. */
    @Override
    public void applyToWidget(NodeDependency source) {
        for (RunNode target : targets) {
            if (!target.resolved) {
                return;
            }
        }
        if (delegateToWidgetRun) {
            run.applyToWidget(this);
        } else if (!targets.isEmpty()) {
            resolve(targets.get(0).value);
        }
    }

    /** Forgets the value and every link, so that the next pass links the node anew. */
    public void clear() {
        dependencies.clear();
        targets.clear();
        resolved = false;
        value = 0;
    }
}
