package com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

import java.util.List;

import unnamed.ActivityCallback;
import unnamed.BaseActivity2;
import unnamed.BaseFragment;
import unnamed.ConnectionAction;
import unnamed.ContextKey;
import unnamed.CoroutineConfig;
import unnamed.ModeAction;
import unnamed.NavigationController;
import unnamed.Reflection;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ScenarioAction;
import unnamed.ScenarioMenuItem;
import unnamed.ScenarioState;
import unnamed.ScenarioViewModel;
import unnamed.ValueConsumer;

/**
 * A scenario page: its picture, title and description over its rows. A row opens another page
 * ("page_id" names it), starts a scan with its scenario, or picks files for it. A finished scan
 * opens the results.
 */
public final class ScenarioFragment extends BaseFragment {
    public static final ContextKey[] delegatedProperties = new ContextKey[0];

    public ScenarioViewModel viewModel;
    public ResultLauncher cameraPermissionLauncher;
    public ResultLauncher pickImagesLauncher;
    public LinearLayout rows;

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
        cameraPermissionLauncher = activity.resultRegistry.register("scenario_camera_rq#" + activity.nextLocalRequestCode.getAndIncrement(),
                this, new ResultContract(1), new ActivityCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (requireContext().checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                            getViewModel().startCamera();
                        }
                    }
                });
        pickImagesLauncher = activity.resultRegistry.register("scenario_pick_rq#" + activity.nextLocalRequestCode.getAndIncrement(),
                this, new ResultContract(2), new ActivityCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        ScenarioViewModel model = getScenarioViewModel();
        model.stateHolder.observe(this, value -> showState((ScenarioState) value));
        model.scanResults.observe(this, (ValueConsumer) value -> startActivity(new Intent(getContext(), ResultsActivityTabbed.class)));
        Bundle arguments = getArguments();
        model.load(arguments != null ? arguments.getString("page_id") : null);
    }

    /** Shows a page: its header, then one row per entry. */
    public final void showState(ScenarioState state) {
        if (rows == null || state == null) {
            return;
        }
        Context context = rows.getContext();
        rows.removeAllViews();
        if (state.icon != null) {
            ImageView picture = new ImageView(context);
            picture.setImageResource(state.icon);
            picture.setAdjustViewBounds(true);
            rows.addView(picture);
        }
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
        for (Object entry : (List) state.items) {
            ScenarioMenuItem item = (ScenarioMenuItem) entry;
            TextView row = new TextView(context);
            if (item.titleRes != null) {
                row.setText(item.titleRes);
            }
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> onItemClick(item));
            rows.addView(row);
        }
    }

    /** The controller of the nearest navigation host above this page. */
    public final NavigationController findNavController() {
        for (BaseFragment current = this; current != null; current = current.parent) {
            if (current instanceof NavHostFragment) {
                return ((NavHostFragment) current).l0;
            }
        }
        return null;
    }

    /** A page row opens its page, a scenario row starts the camera; an mDL row is its scenario. */
    public final void onItemClick(ScenarioMenuItem item) {
        Object action = item.action;
        if (action instanceof ModeAction) {
            Bundle arguments = new Bundle();
            arguments.putString("page_id", ((ModeAction) action).mode);
            arguments.putBoolean("via_gallery", false);
            NavigationController controller = findNavController();
            if (controller != null) {
                controller.navigate(com.ralnevio.dr.fullauthrfid.R.id.action_scenarioFragment_to_scenarioFragment, arguments);
            }
            return;
        }
        String scenario = action instanceof ScenarioAction ? ((ScenarioAction) action).scenario
                : action instanceof ConnectionAction ? "mDL" : null;
        getViewModel().selectedScenario = scenario;
        if (requireContext().checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            getViewModel().startCamera();
        } else {
            cameraPermissionLauncher.launch("android.permission.CAMERA");
        }
    }
}
