/*
 * Positions a barrier from the nodes of the widgets it wraps. addDependencies registers the
 * barrier's node as a dependent of each child's start or end node on one axis and collects those
 * nodes as targets. The barrier node also links to its own widget's start and end nodes. Once the
 * targets hold values, applyToWidget resolves the barrier to their minimum or maximum plus the
 * margin. applyDimension then copies that value to positionX or positionY. Barrier types 0 and 1
 * act horizontally, and 2 and 3 act vertically.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierRun extends WidgetRunBase {
  @Override
  public final void applyToWidget(NodeDependency dependencyNode) {
    // Types 0 and 2 take the smallest target value and the other types take the largest. For
    // example, targets 10 and 30 with margin 4 give 14 for type 0 and 34 for type 1.
    int position;
    BarrierWidget barrier = (BarrierWidget) this.widget;
    int barrierType = barrier.barrierType;
    ArrayList targets = this.node.targets;
    int size = targets.size();
    // The value -1 marks "no minimum yet". With no targets the result is -1 plus the margin for
    // types 0 and 2, and the margin alone for the others, because max starts at 0.
    int min = -1;
    int max = 0;
    for (int i = 0; i < size; i++) {
      int value = ((RunNode) targets.get(i)).value;
      if (min == -1 || value < min) {
        min = value;
      }
      if (max < value) {
        max = value;
      }
    }
    if (barrierType != 0 && barrierType != 2) {
      position = max + barrier.margin;
    } else {
      position = min + barrier.margin;
    }
    node.resolve(position);
  }

  @Override
  public final void addDependencies() {
    // The node type records which side is collected: 4 is horizontal start nodes, 5 is horizontal
    // end nodes, 6 is vertical start nodes and 7 is vertical end nodes. Children with visibility 8
    // are skipped unless allowsGoneWidget is set. Barrier types outside 0 to 3 add nothing.
    LayoutWidget current = this.widget;
    if (current instanceof BarrierWidget) {
      RunNode dependencyNode = this.node;
      // The delegate flag is set before any links are made.
      dependencyNode.delegateToWidgetRun = true;
      ArrayList targets = dependencyNode.targets;
      BarrierWidget barrier = (BarrierWidget) current;
      int barrierType = barrier.barrierType;
      boolean allowsGoneWidget = barrier.allowsGoneWidget;
      int index = 0;
      if (barrierType != 0) {
        if (barrierType == 1) {
          dependencyNode.type = 5;
          for (int i = 0; i < barrier.widgetsCount; i++) {
            LayoutWidget child = barrier.widgets[i];
            if (allowsGoneWidget || child.visibility != 8) {
              RunNode anchorNode = child.horizontalRun.end;
              anchorNode.dependencies.add(dependencyNode);
              targets.add(anchorNode);
            }
          }
          linkDependency(this.widget.horizontalRun.node);
          linkDependency(this.widget.horizontalRun.end);
        } else if (barrierType == 2) {
          dependencyNode.type = 6;
          while (index < barrier.widgetsCount) {
            LayoutWidget child = barrier.widgets[index];
            if (allowsGoneWidget || child.visibility != 8) {
              RunNode anchorNode = child.verticalRun.node;
              anchorNode.dependencies.add(dependencyNode);
              targets.add(anchorNode);
            }
            index++;
          }
          linkDependency(this.widget.verticalRun.node);
          linkDependency(this.widget.verticalRun.end);
        } else if (barrierType == 3) {
          dependencyNode.type = 7;
          while (index < barrier.widgetsCount) {
            LayoutWidget child = barrier.widgets[index];
            if (allowsGoneWidget || child.visibility != 8) {
              RunNode anchorNode = child.verticalRun.end;
              anchorNode.dependencies.add(dependencyNode);
              targets.add(anchorNode);
            }
            index++;
          }
          linkDependency(this.widget.verticalRun.node);
          linkDependency(this.widget.verticalRun.end);
        }
      } else {
        dependencyNode.type = 4;
        for (int i = 0; i < barrier.widgetsCount; i++) {
          LayoutWidget child = barrier.widgets[i];
          if (allowsGoneWidget || child.visibility != 8) {
            RunNode anchorNode = child.horizontalRun.node;
            anchorNode.dependencies.add(dependencyNode);
            targets.add(anchorNode);
          }
        }
        linkDependency(this.widget.horizontalRun.node);
        linkDependency(this.widget.horizontalRun.end);
      }
    }
  }

  @Override
  public final void applyDimension() {
    LayoutWidget current = this.widget;
    if (current instanceof BarrierWidget) {
      int barrierType = ((BarrierWidget) current).barrierType;
      if (barrierType == 0 || barrierType == 1) {
        // The resolved node value must be set before this call, or a stale value is copied.
        current.positionX = node.value;
      } else {
        current.positionY = node.value;
      }
    }
  }

  /**
   * Adds the given node to this barrier node's dependencies and adds this node to the given node's
   * targets. This is the reverse of the direction used for the child nodes in addDependencies.
   */
  public final void linkDependency(RunNode dependency) {
    RunNode runNode = this.node;
    runNode.dependencies.add(dependency);
    dependency.targets.add(runNode);
  }

  @Override
  public final void clearRun() {
    owner = null;
    node.clear();
  }

  public BarrierRun(LayoutWidget widget) {
    super(widget);
  }

  /**
   * Always reports unresolved, so the barrier's resolution never counts as complete through this
   * check.
   */
  @Override
  public final boolean isDependencyResolved() {
    return false;
  }
}
