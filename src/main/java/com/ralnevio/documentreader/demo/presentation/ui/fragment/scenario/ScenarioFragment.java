/*
 * Shows one scenario page and turns taps and picked files into calls on a lazily resolved view
 * model. onAttach registers two result launchers with the host activity. The camera callback
 * starts the camera once permission is granted, and offers the app's settings after a refusal for
 * good. The picker callback collects the chosen URIs for recognize. onCreate starts collecting the
 * model's events and shows failed scans as toasts. onViewCreated observes the model's state and
 * loads the page named in the arguments. showState then rebuilds every row from each new state.
 */
package com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

import unnamed.ActivityCallback;
import unnamed.BaseActivity2;
import unnamed.BaseFragment;
import unnamed.Continuation;
import unnamed.ContextKey;
import unnamed.CoroutineConfig;
import unnamed.DialogButtonListener;
import unnamed.DialogClickHandler;
import unnamed.EventCollector;
import unnamed.GeneralUtils;
import unnamed.Reflection;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ScenarioMenuItem;
import unnamed.ScenarioState;
import unnamed.ScenarioViewModel;
import unnamed.ValueConsumer;

/**
 * A scenario page: its picture, title and description over its rows. A tapped row goes to the view
 * model, whose events (EventCollector) open another page ("page_id" names it, "via_gallery" says
 * it was reached through the upload page), pick files, ask for the camera or open the results; a
 * failed scan shows its error.
 */
public final class ScenarioFragment extends BaseFragment {
    public static final ContextKey[] delegatedProperties = new ContextKey[0];

    public ScenarioViewModel viewModel;
    public ResultLauncher cameraPermissionLauncher;
    public ResultLauncher pickImagesLauncher;
    public LinearLayout rows;

    /**
     * Resolves the model from this fragment's ViewModelStore and creation extras on the first
     * call, then keeps returning the cached one. onCreate reads the field directly to tell whether
     * the model was already fetched.
     */
    public final ScenarioViewModel getScenarioViewModel() {
        if (viewModel == null) {
            viewModel = (ScenarioViewModel) CoroutineConfig.resolveViewModel(
                    Reflection.getOrCreateKotlinClass(ScenarioViewModel.class), getViewModelStore(), getExtras(), null);
        }
        return viewModel;
    }

    public final ScenarioViewModel getViewModel() {
        return getScenarioViewModel();
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    public final void launchIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseActivity2 activity = getActivity();
        // The key ends with the activity's next local request code, taken with getAndIncrement, so
        // each registration gets its own key.
        cameraPermissionLauncher = activity.resultRegistry.register("scenario_camera_rq#" + activity.nextLocalRequestCode.getAndIncrement(),
                this, new ResultContract(1), new ActivityCallback() {
                    @Override
                    public void onResult(Object result) {
                        // The result object is not used; the permission is read again from the
                        // context. When a rationale should be shown, the refusal was not permanent
                        // and nothing is shown, so the user can ask again.
                        if (requireContext().checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                            getViewModel().startCamera();
                        } else if (!getActivity().shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                            // Refused for good: the dialog offers the app's settings.
                            new AlertDialog.Builder(requireContext(), R.style.RegAlertDialog)
                                    .setMessage(R.string.strApplicationDoNotHavePermission)
                                    .setPositiveButton(R.string.strOK, new DialogButtonListener(0))
                                    .setNegativeButton(R.string.strSettings, new DialogClickHandler(4, ScenarioFragment.this)).show();
                        }
                    }
                });
        pickImagesLauncher = activity.resultRegistry.register("scenario_pick_rq#" + activity.nextLocalRequestCode.getAndIncrement(),
                this, new ResultContract(2), new ActivityCallback() {
                    @Override
                    public void onResult(Object result) {
                        // Nothing happens unless the picker returned RESULT_OK with an Intent; a
                        // cancelled pick ends here.
                        Result picked = (Result) result;
                        if (picked.resultCode != Activity.RESULT_OK || picked.data == null) {
                            return;
                        }
                        // Several files come as clip data, one as the data URI.
                        ArrayList<Uri> uris = new ArrayList<>();
                        // When clip data is present, the data URI is not read, so a result that
                        // carries both gives only the clip's URIs.
                        ClipData clip = picked.data.getClipData();
                        if (clip != null) {
                            for (int i = 0; i < clip.getItemCount(); i++) {
                                uris.add(clip.getItemAt(i).getUri());
                            }
                        } else if (picked.data.getData() != null) {
                            uris.add(picked.data.getData());
                        }
                        // recognize receives an empty list if the Intent carried neither clip data
                        // nor a data URI.
                        getViewModel().recognize(uris);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page handles its model's events, as the main screen handles its own. Back from the
        // back stack it is created again with the same model, whose collector is still there and
        // would get the last event again from a new one.
        if (viewModel == null) {
            // The collector runs in this fragment's lifecycle scope, and each event goes to an
            // EventCollector of kind 1 that holds this fragment.
            GeneralUtils.launchAsync(CoroutineConfig.lifecycleScope(this), null, null,
                    (scope, completion) -> getViewModel().events.collect(new EventCollector(1, this), (Continuation) completion), 3);
            // Each scan outcome goes to showScanError, with this fragment as the observer's owner.
            getViewModel().scanResults.observe(this, (ValueConsumer) this::showScanError);
        }
    }

    /** A failed scan shows its error, as the results screen shows a failed processing. */
    public final void showScanError(Object outcome) {
        // valueOf unwraps the outcome; only a kotlin Result failure is shown, and success goes
        // nowhere here. The toast uses the exception's message, or its toString when the message
        // is null, and nothing shows once the fragment has no context.
        Object value = ScenarioViewModel.valueOf(outcome);
        if (value instanceof kotlin.Result.Failure && getContext() != null) {
            Throwable error = ((kotlin.Result.Failure) value).exception;
            Toast.makeText(getContext(), error.getMessage() != null ? error.getMessage() : error.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code: a vertical LinearLayout inside a ScrollView. rows is kept so
        // showState can refill it.
        Context context = inflater.getContext();
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroller = new ScrollView(context);
        scroller.addView(rows);
        return scroller;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // viaGallery is set before load is called, so it is already in place when the page loads.
        ScenarioViewModel model = getScenarioViewModel();
        model.stateHolder.observe(this, value -> showState((ScenarioState) value));
        Bundle arguments = getArguments();
        // Without arguments, viaGallery is false and load gets a null page id.
        model.viaGallery = arguments != null && arguments.getBoolean("via_gallery");
        model.load(arguments != null ? arguments.getString("page_id") : null);
    }

    /** Shows a page: its header, then one row per entry. */
    public final void showState(ScenarioState state) {
        // A null state is skipped, and so is any state that arrives while rows is still null,
        // before onCreateView has run.
        if (rows == null || state == null) {
            return;
        }
        Context context = rows.getContext();
        // Every state redraws the whole page, so a new state replaces the old rows instead of
        // adding to them.
        rows.removeAllViews();
        if (state.icon != null) {
            ImageView picture = new ImageView(context);
            picture.setImageResource(state.icon);
            picture.setAdjustViewBounds(true);
            rows.addView(picture);
        }
        // skipTitle hides the title even when one is set.
        if (!state.skipTitle && state.title != null) {
            TextView title = new TextView(context);
            title.setText(state.title);
            rows.addView(title);
        }
        if (state.description != null) {
            TextView description = new TextView(context);
            description.setText(state.description);
            rows.addView(description);
        }
        for (Object entry : state.items) {
            ScenarioMenuItem item = (ScenarioMenuItem) entry;
            TextView row = new TextView(context);
            // A row without a title resource keeps empty text but still shows its icon and still
            // responds to taps.
            if (item.titleRes != null) {
                row.setText(item.titleRes);
            }
            // The icon goes on the start side, so it moves to the right in right-to-left layouts;
            // an iconRes of 0 shows no icon.
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            // The padding is 32 raw pixels on every side, not density-independent units.
            row.setPadding(32, 32, 32, 32);
            // Each listener captures its own item, so a tap sends that row's entry to onItemClick.
            row.setOnClickListener(v -> getViewModel().onItemClick(item));
            rows.addView(row);
        }
        // The main page leads to the menu.
        if (state.hasBottomNav) {
            TextView menu = new TextView(context);
            menu.setText(R.string.MainMenu_Title);
            menu.setPadding(32, 32, 32, 32);
            // As with the menu's saved results row, this cast needs the fragment to sit inside a
            // NavHostFragment.
            menu.setOnClickListener(v -> ((NavHostFragment) parent).getNavController().navigate(R.id.menuFragment));
            rows.addView(menu);
        }
    }
}
