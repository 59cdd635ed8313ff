package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Pages of a pager that are fragments: each page is a frame into which the view of its position's
 * fragment is put, once the frame is in the window; the fragment is added through the given
 * fragment manager.
 */
public abstract class PageFragmentAdapter extends RecyclerAdapter {
    public final FragmentManager fragmentManager;
    public final LifecycleRegistry lifecycle;
    public final HashMap<Integer, ScanFragmentBase> fragments = new HashMap<>();

    public PageFragmentAdapter(FragmentManager fragmentManager, LifecycleRegistry lifecycle) {
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
    }

    public abstract int getCount();

    public abstract ScanFragmentBase createFragment(int position);

    @Override
    public final int getItemCount() {
        return getCount();
    }

    /** The page holder: a full-size frame with its own id. */
    public static final class PageHolder extends ViewHolder2 {
        public PageHolder(FrameLayout frame) {
            super(frame);
        }
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setId(View.generateViewId());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setSaveEnabled(false);
        return new PageHolder(frame);
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder, int position) {
        final FrameLayout frame = (FrameLayout) holder.itemView;
        ScanFragmentBase fragment = fragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            fragments.put(position, fragment);
        }
        final ScanFragmentBase page = fragment;
        if (frame.isAttachedToWindow()) {
            placeFragment(page, frame);
        } else {
            frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    frame.removeOnAttachStateChangeListener(this);
                    placeFragment(page, frame);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public final void placeFragment(ScanFragmentBase fragment, FrameLayout frame) {
        if (fragment.rootView != null && fragment.rootView.getParent() == frame) {
            return;
        }
        if (fragment.isAdded()) {
            if (fragment.rootView != null) {
                ViewGroup old = (ViewGroup) fragment.rootView.getParent();
                if (old != null) {
                    old.removeView(fragment.rootView);
                }
                frame.removeAllViews();
                frame.addView(fragment.rootView);
            }
            return;
        }
        frame.removeAllViews();
        fragment.containerId = 0;
        // Added without a container, and its view put in the frame here: a recreated screen restores the
        // fragment without looking for a frame id that only the old pager had.
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
        transaction.add(fragment, "f" + fragments.size() + "_" + System.identityHashCode(fragment));
        transaction.commitNowAllowingStateLoss();
        if (fragment.rootView != null) {
            frame.addView(fragment.rootView);
        }
    }
}
