package unnamed;

/** A layout widget that holds others, such as a line widget (ChainConstraintHelper); its anchors bound them. */
public class WidgetContainer extends LayoutWidget {
}
