package unnamed;

/**
 * A barrier over other widgets: it stands at the min (left, top) or max (right, bottom) of their
 * sides plus margin; BarrierRun works the position out. Types: 0 left, 1 right, 2 top, 3 bottom.
 */
public final class BarrierWidget extends LayoutWidget {
    public int barrierType;
    public int margin;
    /** Whether gone widgets (visibility 8) count too. */
    public boolean allowsGoneWidget;
    public LayoutWidget[] widgets = new LayoutWidget[0];
    public int widgetsCount;
}
