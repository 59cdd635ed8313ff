/*
 * One click listener shared by many screens; the numeric switchId picks which action onClick runs.
 * The actions include closing onboarding, opening image dialogs, toggling list rows, starting an
 * upload on a worker thread, launching a scenario coroutine, showing number or text input dialogs
 * and confirming a settings reset. target and extra carry that action's objects as plain Object,
 * so each case casts them to the types it needs.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralnevio.documentreader.demo.Help.onboarding.MainFragmentOnBoarding;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.Locale;

public final class ClickListener3 implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int switchId;

    /**
     * switchId picks the case in onClick, and target and extra must have the types that case casts
     * to, or the click throws ClassCastException.
     */
    public ClickListener3(int switchId, Object target, Object extra) {
        this.switchId = switchId;
        this.target = target;
        this.extra = extra;
    }

    /**
     * The position argument is not stored; this constructor always produces the group-toggle
     * action (id 4).
     */
    public ClickListener3(ScanResultAdapter supervisor, ScanGroup parent, int position) {
        this.switchId = 4;
        this.target = supervisor;
        this.extra = parent;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchId) {
            case 0:
                final MainFragmentOnBoarding outer = (MainFragmentOnBoarding) this.target;
                final View container7 = (View) this.extra;
                final Context context7 = container7.getContext();
                // The page is reported one-based: current item index 2 is logged as 3. The
                // analytics event is sent before the view model closes.
                final int switchIndex = ((ViewPager2) outer.binding.root).getCurrentItem() + 1;
                AnalyticsUtils.runOnExecutor(context7, "Close_Onboarding", new SkipActionProvider(switchIndex));
                outer.viewModel.close();
                return;
            case 1:
                ResultsActivityTabbed activity6 = (ResultsActivityTabbed) this.target;
                ArrayList imagesList1 = (ArrayList) this.extra;
                ImageDialog imageDialog1 = new ImageDialog(0);

                // The image list goes into images and display starts at position 0; case 3 fills
                // imageItems instead.
                imageDialog1.images = imagesList1;
                imageDialog1.imagePosition = 0;
                imageDialog1.build(activity6).show();
                return;
            case 2:
                final ResultsAdapter2 resultsAdapter = (ResultsAdapter2) this.target;
                final MultiValueGroup valueGroup = (MultiValueGroup) this.extra;
                // The selection flag is flipped in place and the adapter is refreshed so the row
                // redraws in its new state.
                valueGroup.selected = !valueGroup.selected;
                resultsAdapter.refresh();
                return;
            case 3:
                ResultsFragment fragment = (ResultsFragment) this.target;
                ArrayList imagesList0 = (ArrayList) this.extra;
                ImageDialog imageDialog0 = new ImageDialog(0);

                imageDialog0.imageItems = imagesList0;
                imageDialog0.imagePosition = 0;
                // The dialog is built with the fragment's host context rather than the fragment
                // itself.
                imageDialog0.build(fragment.getHostContext()).show();
                return;
            case 4:
                ScanResultAdapter supervisor = (ScanResultAdapter) this.target;
                ScanGroup parent = (ScanGroup) this.extra;
                // XOR with true flips expanded. The display list is rebuilt before refresh so the
                // refresh sees the added or removed child rows.
                parent.expanded = (parent.expanded^true);
                supervisor.rebuildDisplayList();
                supervisor.refresh();
                return;
            case 5:
                final ScanResultAdapter adapter = (ScanResultAdapter) this.target;
                final ScanResult2 result = (ScanResult2) this.extra;
                final ScanFragmentBase listener9 = adapter.listener;
                // With no listener attached the click does nothing.
                if (listener9 != null) {
                    final String path = result.path;
                    final ProgressDialog progressDialog = new ProgressDialog(listener9.getContext());
                    progressDialog.setMessage("Uploading ...");
                    // The progress dialog cannot be cancelled by the user and is not dismissed
                    // here; it is passed to the worker thread's task.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The no-argument Handler binds to the looper of the thread handling the
                    // click, and it goes to the worker thread along with the path and dialog.
                    final Handler handler = new Handler();
                    new Thread(new DispatchTask2(listener9, path, handler, progressDialog, 8)).start();
                }
                return;
            case 6:
                final ViewModelHost host = (ViewModelHost) this.target;
                final ScanCallback callback = (ScanCallback) this.extra;
                final ViewModelWrapper shared = host.viewModel;
                // With no view model the click does nothing; otherwise the block is launched in
                // the scenario view model's coroutine scope.
                if (shared != null) {
                    final ScenarioViewModel scenario = shared.scenario;
                    CoroutineDestroyable scope = ViewModelScopes.getViewModelScope(scenario);
                    GeneralUtils.launchAsync(scope, null, null, new ScenarioLaunchBlock(callback, scenario, null, 13), 3);
                }
                return;
            case 7:
                final DialogHostImpl fragm2 = (DialogHostImpl) this.target;
                final DoubleInputRequest doubleRequest = (DoubleInputRequest) this.extra;
                final Context context8 = fragm2.context;
                final DialogBuilder builder2 = new DialogBuilder(context8);
                final DialogParams params = builder2.params;
                final DialogBinding dialogInputBinding2 = DialogBinding.inflate(LayoutInflater.from(params.context));
                final TextInputLayout inputLayout2 = (TextInputLayout) dialogInputBinding2.inputLayout;
                final TextInputEditText inputField3 = (TextInputEditText) dialogInputBinding2.editText;
                inputField3.setInputType(8194);
                // The request's scope supplies the current value; when it returns null the field
                // starts empty, otherwise 2.5 would show as "2.5".
                final Double double2 = (Double) doubleRequest.scope.invoke();
                if (double2 != null) {
                    final double doubVal = double2.doubleValue();
                    inputField3.setText(String.valueOf(doubVal));
                }
                inputLayout2.setHint(doubleRequest.text);
                inputLayout2.setPlaceholderText(doubleRequest.tag);
                params.title = doubleRequest.text;
                params.customView = (ConstraintLayout) dialogInputBinding2.root;
                final String string2 = context8.getString(R.string.strSave);
                final String uppercase = string2.toUpperCase(Locale.ROOT);

                // The save listener gets the binding and the request, so it can read the edited
                // text when the button is pressed; mode 0 is used for the decimal dialog.
                builder2.setPositiveButton(uppercase, new InputDialogListener(dialogInputBinding2, doubleRequest, fragm2, 0));
                final String string3 = context8.getString(R.string.strCancelButton);
                final String uppercase2 = string3.toUpperCase(Locale.ROOT);

                builder2.setNegativeButton(uppercase2);
                final AppDialog dialog2 = builder2.create();
                dialog2.show();
                // The message text is recoloured only after show() has been called on the dialog.
                dialog2.controller.messageView.setTextColor(context8.getColor(R.color.regLabelSecondary));
                return;
            case 8:
                final DialogHostImpl fragm = (DialogHostImpl) this.target;
                final ActionRequest intRequest = (ActionRequest) this.extra;
                final Context context5 = fragm.context;
                final DialogBuilder builder4 = new DialogBuilder(context5);
                final DialogParams params2 = builder4.params;
                final DialogBinding dialogInputBinding = DialogBinding.inflate(LayoutInflater.from(params2.context));
                final TextInputLayout inputLayout = (TextInputLayout) dialogInputBinding.inputLayout;
                final TextInputEditText inputField = (TextInputEditText) dialogInputBinding.editText;
                inputField.setInputType(4098);
                // Same flow as the decimal dialog, but with an Integer value: 42 is shown as "42".
                // Here the cancel button is added before the save button, and the save listener
                // uses mode 1.
                final Integer int3 = (Integer) intRequest.scope.invoke();
                if (int3 != null) {
                    final int intVal = int3.intValue();
                    inputField.setText(String.valueOf(intVal));
                }
                inputLayout.setHint(intRequest.text);
                inputLayout.setPlaceholderText(intRequest.tag);
                params2.title = intRequest.text;
                params2.customView = (ConstraintLayout) dialogInputBinding.root;
                final String string = context5.getString(R.string.strCancelButton);
                final String uppercase3 = string.toUpperCase(Locale.ROOT);

                builder4.setNegativeButton(uppercase3);
                final String string4 = context5.getString(R.string.strSave);
                final String uppercase4 = string4.toUpperCase(Locale.ROOT);

                builder4.setPositiveButton(uppercase4, new InputDialogListener(dialogInputBinding, intRequest, fragm, 1));
                final AppDialog dialog = builder4.create();
                dialog.show();
                dialog.controller.messageView.setTextColor(context5.getColor(R.color.regLabelSecondary));
                return;
            case 9:
                final DialogHostImpl fragm3 = (DialogHostImpl) this.target;
                final TextInputRequest textRequest = (TextInputRequest) this.extra;
                final Context context9 = fragm3.context;
                final DialogBuilder builder6 = new DialogBuilder(context9);
                final DialogParams params3 = builder6.params;
                final DialogBinding dialogInputBinding3 = DialogBinding.inflate(LayoutInflater.from(params3.context));
                final TextInputEditText inputField2 = (TextInputEditText) dialogInputBinding3.editText;
                // The current text is put in the field as supplied, with no null check.
                final CharSequence text = (CharSequence) textRequest.scope.invoke();

                inputField2.setText(text);
                final TextInputLayout inputLayout3 = (TextInputLayout) dialogInputBinding3.inputLayout;
                inputLayout3.setHint(textRequest.text);
                inputLayout3.setPlaceholderText(textRequest.tag);
                params3.title = textRequest.text;
                params3.customView = (ConstraintLayout) dialogInputBinding3.root;
                final String string5 = context9.getString(R.string.strSave);
                final String uppercase5 = string5.toUpperCase(Locale.ROOT);

                // The text variant uses a different InputDialogListener constructor, with the
                // request first and no mode number.
                builder6.setPositiveButton(uppercase5, new InputDialogListener(textRequest, dialogInputBinding3, fragm3));
                final String string6 = context9.getString(R.string.strCancelButton);
                final String uppercase6 = string6.toUpperCase(Locale.ROOT);

                builder6.setNegativeButton(uppercase6);
                final AppDialog dialog3 = builder6.create();
                dialog3.show();
                dialog3.controller.messageView.setTextColor(context9.getColor(R.color.regLabelSecondary));
                return;
            case 10:
                ItemViewHolder holder1 = (ItemViewHolder) this.target;
                AboutItem item1 = (AboutItem) this.extra;
                Context context2 = holder1.context;

                // The reset click is logged before the dialog opens, so it is recorded even if the
                // user then cancels.
                AnalyticsUtils.postLog(context2, "Click_Reset_Settings", "Settings");

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context2, R.style.RegAlertDialog);
                dialogBuilder.setTitle(context2.getString(R.string.strResetAllSettings))
                        .setMessage(context2.getString(R.string.strResetAllSettingsConfirmation));

                String positive1 = context2.getString(R.string.strReset);
                positive1 = positive1.toUpperCase(Locale.ROOT);

                // Confirming goes to DialogCancelListener with the holder and item, while
                // cancelling goes to DialogClickHandler with only the holder.
                dialogBuilder.setPositiveButton(positive1, new DialogCancelListener(2, holder1, item1));

                String negative2 = context2.getString(R.string.strCancelButton);
                negative2 = negative2.toUpperCase(Locale.ROOT);

                dialogBuilder.setNegativeButton(negative2, new DialogClickHandler(6, holder1));

                AlertDialog dialog4 = dialogBuilder.show();

                Window window1 = dialog4.getWindow();
                // getWindow can return null, in which case the dialog keeps its default
                // background.
                if (window1 != null) {
                    Drawable drawable1 = context2.getDrawable(R.drawable.reg_rounded);
                    window1.setBackgroundDrawable(drawable1);
                }

                // AlertDialog buttons exist only after show(), which is why they are recoloured
                // after the dialog is displayed.
                dialog4.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context2.getColor(R.color.regLabelSecondary));
                dialog4.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context2.getColor(R.color.regError));
                return;
            default:
                // Every other switchId lands here, including values above 10. The wrapped handler
                // gets the click first, and the item animation runs after it.
                AnimatedItem animatedItem1 = (AnimatedItem) this.target;
                ClickHandler clickHandler1 = ((ClickHandler) this.extra);
                clickHandler1.onClick(view);
                animatedItem1.animate(1);
                return;
        }
    }
}
