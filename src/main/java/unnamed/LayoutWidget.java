package unnamed;

import java.util.ArrayList;

/**
 * A widget of the layout solver: four anchors (its sides), a run per axis, its position and size,
 * and the container it is in. getAnchor takes an anchor code (2 left, 3 top, 4 right, 5 bottom) and
 * looks its side up in anchorSlots.
 */
public class LayoutWidget {
    public final LayoutAnchor leftAnchor = new LayoutAnchor();
    public final LayoutAnchor topAnchor = new LayoutAnchor();
    public final LayoutAnchor rightAnchor = new LayoutAnchor();
    public final LayoutAnchor bottomAnchor = new LayoutAnchor();
    public final ArrayList<LayoutAnchor> anchors = new ArrayList<>();
    /** The anchors in the order of ConfigEditor.ordinalOf's ordinals 1 to 4: left, top, right, bottom. */
    public final LayoutAnchor[] anchorSlots = {leftAnchor, topAnchor, rightAnchor, bottomAnchor};
    public LayoutWidget parent;
    public int positionX;
    public int positionY;
    /** A view visibility; 8 is gone. */
    public int visibility;
    /** The behaviour codes of the width and the height. */
    public final int[] dimensionBehaviors = new int[2];
    public final WidgetRunBase horizontalRun = new WidgetRunBase(this);
    public final WidgetRunBase verticalRun = new WidgetRunBase(this);
    private int width;
    private int height;

    public LayoutWidget() {
        anchors.add(leftAnchor);
        anchors.add(topAnchor);
        anchors.add(rightAnchor);
        anchors.add(bottomAnchor);
    }

    public LayoutAnchor getAnchor(int type) {
        int ordinal = ConfigEditor.ordinalOf(type);
        if (ordinal < 1 || ordinal > anchorSlots.length) {
            return null;
        }
        return anchorSlots[ordinal - 1];
    }

    /** Ties the far sides to the near ones by the widget's size. */
    public void addEquations(EquationSystem system, boolean optimize) {
        system.addEquality(system.variableFor(rightAnchor), system.variableFor(leftAnchor), width, 8);
        system.addEquality(system.variableFor(bottomAnchor), system.variableFor(topAnchor), height, 8);
    }

    /** Takes the position and size from the solved anchors. */
    public void applySolverResult(EquationSystem system, boolean optimize) {
        positionX = EquationSystem.resolvedValue(leftAnchor);
        positionY = EquationSystem.resolvedValue(topAnchor);
        setWidth(EquationSystem.resolvedValue(rightAnchor) - positionX);
        setHeight(EquationSystem.resolvedValue(bottomAnchor) - positionY);
    }

    /** A gone widget takes no part in a barrier. */
    public boolean supportsBarrier() {
        return visibility != 8;
    }

    public boolean isHorizontalResolved() {
        return leftAnchor.resolved && rightAnchor.resolved;
    }

    public boolean isVerticalResolved() {
        return topAnchor.resolved && bottomAnchor.resolved;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
