package unnamed;

/** The plan part of the menu's subscription row; the row's text shows the plan. */
public final class SubscriptionBinding implements Result {
}
