package unnamed;

/** The security checks tab of the results. */
public final class ExtraTabFragment extends AuthTabsFragment {
}
