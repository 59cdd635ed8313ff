/*
 * Builds a seven-page onboarding pager with a row of dot indicators beneath it. onCreateView gets
 * the view model from the host activity's store, inflates the layout and checks each required
 * child view in turn, keeping them in a binding. onViewCreated fills the pager with pages from
 * createPages, registers the page listener and two click handlers, and observes the view model's
 * closed signal to go back. It then adds one dot per page, with the first dot marked as selected.
 * onDestroyView unregisters the listener and clears binding, dots and adapter, so those fields are
 * only usable between these two calls.
 */
package com.ralnevio.documentreader.demo.Help.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

import unnamed.ArgumentChecks;
import unnamed.CallbackDispatcher;
import unnamed.ClassHandle;
import unnamed.ClickHandler;
import unnamed.ClickHandler2;
import unnamed.ConstraintUtils;
import unnamed.LayoutBinding;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelStore;
import unnamed.OnboardingPage;
import unnamed.OnboardingViewModel;
import unnamed.OwnerActivity;
import unnamed.ReflectionFactoryHolder;
import unnamed.ResultsAdapter2;
import unnamed.ScanFragmentBase;
import unnamed.ViewModelResolver;
import unnamed.ViewSupport;

public class MainFragmentOnBoarding extends ScanFragmentBase {
    public LayoutBinding binding;
    public OnboardingViewModel viewModel;
    public ImageView[] dots;
    public ResultsAdapter2 adapter;
    public int pageCount;
    /**
     * Registered on the pager in onViewCreated and removed in onDestroyView. Because it is a final
     * field, the instance that is removed is the same one that was added.
     */
    public final CallbackDispatcher pageChangeListener = new CallbackDispatcher(2, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is shared through the host activity's store
        OwnerActivity activity = requireHostActivity();
        ModelStore store = activity.getModelStore();
        ModelFactory factory = activity.getModelFactory();
        ModelExtras extras = activity.getModelExtras();
        // The resolver works on the host activity's store, factory and extras, not the fragment's
        // own, so the model is scoped to the activity.
        ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
        ClassHandle modelClass = ReflectionFactoryHolder.getKotlinClass(OnboardingViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so a null name means no key can be
        // built and the method fails instead of resolving.
        if (qualifiedName != null) {
            // The key is the default-key prefix followed by the qualified name, so every lookup of
            // this class in the same store uses one key.
            viewModel = (OnboardingViewModel) resolver.resolve(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            View view = inflater.inflate(R.layout.onboarding_layout, container, false);
            // Holds the ID of the view being looked up right now, so the failure message names the
            // first required view that was missing.
            int i = R.id.pager_introduction;

            ViewPager2 viewPager2 = (ViewPager2) ConstraintUtils.findChildViewById(view, R.id.pager_introduction);
            if (viewPager2 != null) {
                i = R.id.skipTxt;

                TextView skipTxt = (TextView) ConstraintUtils.findChildViewById(view, R.id.skipTxt);
                if (skipTxt != null) {
                    i = R.id.tv_next;

                    AppCompatButton tvNext = (AppCompatButton) ConstraintUtils.findChildViewById(view, R.id.tv_next);
                    if (tvNext != null) {
                        i = R.id.viewPagerCountDots;

                        LinearLayout viewPagerCountDots = (LinearLayout) ConstraintUtils.findChildViewById(view,
                                R.id.viewPagerCountDots);
                        if (viewPagerCountDots != null) {
                            binding = new LayoutBinding((RelativeLayout) view, viewPager2, skipTxt, tvNext, viewPagerCountDots);
                            return (RelativeLayout) view;
                        }
                    }
                }
            }
            // Reached when any of the four required child views is absent; the current value of i
            // names that view's resource.
            ViewSupport.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
        }
        ArgumentChecks.fail("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final void onViewCreated(View view) {
        createPages();
        // The adapter receives its own fresh list of seven pages.
        adapter = new ResultsAdapter2(0, createPages());
        ((ViewPager2) binding.root).setAdapter(adapter);
        ((ViewPager2) binding.root).setCurrentItem(0);
        ((ViewPager2) binding.root).l.b.add(pageChangeListener);
        ((TextView) binding.bottom).setOnClickListener(new ClickHandler2(0, this, view));
        ((AppCompatButton) binding.top).setOnClickListener(new ClickHandler(6, this));
        // Closing the onboarding goes back to the screen it was opened from.
        viewModel.closed.removeObservers(this);
        // Observers already tied to this owner are removed first. This keeps a recreated view from
        // leaving two callbacks that would each trigger a back press.
        viewModel.closed.observe(this, value -> requireHostActivity().onBackPressed());
        Context context = view.getContext();
        // Taken from the adapter's item list, so with createPages it is 7. The dots array and the
        // loop below are sized by it.
        pageCount = ((ArrayList) adapter.items).size();
        dots = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dots[i] = new ImageView(context);
            dots[i].setImageDrawable(context.getDrawable(R.drawable.reg_onboarding_non_selected_item_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts 5 dp to pixels for the current screen density. For example, at density 2.0
            // it gives 10 px, applied as both the left and right margin of each dot.
            int margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            params.setMargins(margin, 0, margin, 0);
            ((LinearLayout) binding.extra).addView(dots[i], params);
        }
        // The pager starts at item 0, so the first dot starts as selected. This relies on the page
        // list holding at least one page.
        dots[0].setImageDrawable(context.getDrawable(R.drawable.reg_onboarding_selected_item_dot));
    }

    /**
     * Builds one page per index from three parallel arrays, pairing each image with its resolved
     * title and description strings.
     */
    public final ArrayList<OnboardingPage> createPages() {
        ArrayList<OnboardingPage> pages = new ArrayList<>();
        int[] titles = new int[]{R.string.strOnBoardTitleWelcome,
                R.string.strOnBoardTitleCapture,
                R.string.strOnBoardTitleProcessing,
                R.string.strOnBoardTitleNFC,
                R.string.strOnBoardTitleResults,
                R.string.strOnBoardTitleVerification,
                R.string.strOnBoardTitlePrivacy};
        int[] descriptions = new int[]{R.string.strOnBoardDescriptionWelcome,
                R.string.strOnBoardDescriptionCapture,
                R.string.strOnBoardDescriptionProcessing,
                R.string.strOnBoardDescriptionNFC,
                R.string.strOnBoardDescriptionResults,
                R.string.strOnBoardDescriptionVerification,
                R.string.strOnBoardDescriptionPrivacy};
        int[] images = new int[]{R.drawable.reg_onboarding_welcome_page,
                R.drawable.reg_onboarding_capture_page,
                R.drawable.reg_onboarding_processing_page,
                R.drawable.reg_onboarding_nfc_page,
                R.drawable.reg_onboarding_results_page,
                R.drawable.reg_onboarding_verification_page,
                R.drawable.reg_onboarding_privacy_page};
        // The fixed bound of 7 matches the length of each array. Adding or removing a page means
        // changing all three arrays together with this count.
        for (int i = 0; i < 7; i++) {
            OnboardingPage onboardingPage = new OnboardingPage();
            onboardingPage.image = images[i];
            onboardingPage.title = getResources().getString(titles[i]);
            onboardingPage.description = getResources().getString(descriptions[i]);
            pages.add(onboardingPage);
        }
        return pages;
    }

    @Override
    public final void onDestroyView() {
        called = true;
        ((ViewPager2) binding.root).l.b.remove(pageChangeListener);
        // Clearing these drops the fragment's references to views and the adapter once its view is
        // gone. They are rebuilt in the next onCreateView and onViewCreated.
        binding = null;
        dots = null;
        adapter = null;
    }
}
