/*
 * Handles the onboarding's main button for the fragment held by the dispatcher: kind 0 asks the
 * view model to close, and any other kind turns the pager one page forward.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ralnevio.documentreader.demo.Help.onboarding.MainFragmentOnBoarding;

/** The onboarding's main button: kind 0 on the last page closes it, kind 1 turns the page. */
public final class OnboardingClickListener implements View.OnClickListener {
    public final CallbackDispatcher dispatcher;
    public final int kind;

    public OnboardingClickListener(CallbackDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The dispatcher's target must be the onboarding fragment, or this cast throws.
        MainFragmentOnBoarding fragment = (MainFragmentOnBoarding) dispatcher.target;
        if (kind == 0) {
            fragment.viewModel.close();
            return;
        }
        ViewPager2 pager = (ViewPager2) fragment.binding.root;
        // ViewPager2 keeps the requested index within its page count.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }
}
