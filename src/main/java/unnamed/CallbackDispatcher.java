/*
 * A page-change callback whose behaviour depends on kind. Kind 0, which the no-argument
 * constructor builds, forwards every scroll-state, scroll and selection event to the
 * PageChangeCallback list held in target, in list order. Kind 1 tells a PageChangeTarget to update
 * when the scroll state changes and when a page is selected. Any other kind reacts only to
 * selection, for an onboarding fragment: it redraws the page dots and switches the top button
 * between next and finishing behaviour.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.ralnevio.documentreader.demo.Help.onboarding.MainFragmentOnBoarding;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class CallbackDispatcher extends PageChangeCallback {
    /**
     * Decides how target is read: a list for 0, a PageChangeTarget for 1, and a
     * MainFragmentOnBoarding otherwise.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public CallbackDispatcher() {
        super();
        this.kind = 0;
        // Starts with an empty list of initial capacity 3; callbacks are added to this list from
        // outside.
        this.target = new ArrayList(3);
    }

    private final void onIgnored(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    // The size is read once before the loop, and each callback gets the same
                    // argument in list order.
                    int size = arrayList.size();
                    for (int i4 = 0; i4 < size; i4++) {
                        ((PageChangeCallback) arrayList.get(i4)).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    // Turns a ConcurrentModificationException raised while dispatching into an
                    // IllegalStateException saying that changing the list during dispatch is not
                    // supported.
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 1:
                ((PageChangeTarget) this.target).update(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        // Only kind 0 forwards scroll offsets; kind 1 and the onboarding kind ignore them.
        switch (this.kind) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        ((PageChangeCallback) arrayList.get(i3)).onPageScrolled(i, f, i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((PageChangeCallback) arrayList.get(i2)).onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 1:
                ((PageChangeTarget) this.target).update(false);
                return;
            default:
                MainFragmentOnBoarding mainFragmentOnBoarding = (MainFragmentOnBoarding) this.target;
                Context context = mainFragmentOnBoarding.getContext();
                // If the fragment has no context, for example after it is detached, the dots and
                // the button are left unchanged.
                if (context != null) {
                    // First marks all pageCount dots as unselected and then marks dot i as
                    // selected, so exactly one dot shows as selected; i must be below the length
                    // of dots.
                    for (int i3 = 0; i3 < mainFragmentOnBoarding.pageCount; i3++) {
                        mainFragmentOnBoarding.dots[i3].setImageDrawable(context.getDrawable(R.drawable.reg_onboarding_non_selected_item_dot));
                    }
                    mainFragmentOnBoarding.dots[i].setImageDrawable(context.getDrawable(R.drawable.reg_onboarding_selected_item_dot));
                    // The last page is index items.size() - 1, so with 4 items page 3 hides the
                    // bottom text and turns the top button into the finishing button with listener
                    // kind 0. Earlier pages show the bottom text again and use the next button
                    // with listener kind 1.
                    if (i == ((ArrayList) mainFragmentOnBoarding.adapter.items).size() - 1) {
                        ((TextView) mainFragmentOnBoarding.binding.bottom).setVisibility(View.INVISIBLE);
                        ((AppCompatButton) mainFragmentOnBoarding.binding.top).setText(mainFragmentOnBoarding.getString(R.string.strOnBoardLetsStarted));
                        ((AppCompatButton) mainFragmentOnBoarding.binding.top).setOnClickListener(new OnboardingClickListener(this, 0));
                        return;
                    }
                    ((TextView) mainFragmentOnBoarding.binding.bottom).setVisibility(View.VISIBLE);
                    ((AppCompatButton) mainFragmentOnBoarding.binding.top).setText(mainFragmentOnBoarding.getString(R.string.strOnboardingNext));
                    ((AppCompatButton) mainFragmentOnBoarding.binding.top).setOnClickListener(new OnboardingClickListener(this, 1));
                    return;
                }
                return;
        }
    }
}
