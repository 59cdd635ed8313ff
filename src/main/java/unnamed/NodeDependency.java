package unnamed;

/** Something that is told when a node it depends on changes: another node, or a widget's run. */
public interface NodeDependency {
    void applyToWidget(NodeDependency source);
}
