package unnamed;

/** A dialog fragment shown as a bottom sheet. */
public abstract class BaseBottomSheetFragment extends DialogFragmentBase {
}
