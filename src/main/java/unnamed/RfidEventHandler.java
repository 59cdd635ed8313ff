/*
 * Routes values delivered through accept to an RfidActivity, with the constructor's kind number
 * choosing which of nine branches handles the value and what type it is cast to. Kinds 0 to 7
 * expect Boolean, Integer, ProgressInfo or DocumentData values, or ignore the value. They drive
 * the activity's PIN dialog, connecting state, progress label and bar, status panel and loading
 * bar. Any other kind treats the value as a DocumentReaderException and passes it on with code 4.
 * The result branch (kind 4) chooses between finishing and a delayed retry, and builds its error
 * text from a fixed table of result codes. Branches share state through the activity: pinDialog,
 * readerFragment and finishRequested are read or written across calls, and the timeout branch
 * clears readerFragment so a later result does not notify it.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.api.errors.DocReaderRfidException;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

public final class RfidEventHandler implements ValueConsumer
{
    /**
     * Selects the branch in accept. It is fixed at construction, so one instance always handles
     * one kind of value.
     */
    public final int kind;
    /**
     * Activity whose views and fields every branch reads or changes; no branch touches any other
     * activity.
     */
    public final RfidActivity activity;
    
    /**
     * Binds one activity to one branch. The kind must match the type of value the caller will
     * pass, because accept casts without checking.
     */
    public RfidEventHandler(final RfidActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    /**
     * Casts the value to the type the kind expects and acts on the activity, so a value of the
     * wrong type throws ClassCastException at the cast. Most branches return with no side effects
     * on a null value.
     */
    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final RfidActivity activity = this.activity;
        switch (kind) {
            // Kind 0: Boolean true replaces any showing PIN dialog with a new one. False closes a
            // showing dialog and runs the NFC, BLE and hint setup calls.
            case 0: {
                final Boolean b = (Boolean)o;
                final int initialState = RfidActivity.INITIAL_STATE;
                if (b != null) {
                    final boolean showPinDialog = b;
                    final Dialog dialog = activity.pinDialog;
                    if (showPinDialog) {
                        // Any dialog already showing is dismissed before pinDialog is replaced, so no
                        // shown dialog is left without a reference.
                        if (dialog != null && dialog.isShowing()) {
                            activity.pinDialog.dismiss();
                        }
                        // The entry field is wrapped in a FrameLayout so the side margins from the
                        // dimension resource can be applied to it. Input type 2 is the platform's
                        // number input class, so the field takes digits.
                        final EditText editText = new EditText(activity);
                        editText.setHint("1234");
                        editText.setInputType(2);
                        final ViewGroup rootView = new FrameLayout(activity);
                        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // getDimension returns pixels as a float and the cast truncates it, so
                        // 24.75 becomes 24.
                        final int padding = (int)activity.getResources().getDimension(R.dimen.reg_rfid_pin_dialog_padding);
                        layoutParams.leftMargin = padding;
                        layoutParams.rightMargin = padding;
                        editText.setLayoutParams(layoutParams);
                        rootView.addView(editText);
                        // BytePool is used as a dialog builder here: its params field is cast to
                        // DialogParams and filled in, then create() returns the Dialog stored in
                        // pinDialog.
                        final BytePool bytePool = new BytePool(activity);
                        final DialogParams dialogParams = (DialogParams)bytePool.params;
                        dialogParams.title = dialogParams.context.getText(R.string.strEnterPin);
                        dialogParams.view = rootView;
                        dialogParams.cancelable = false;
                        // The OK listener is given the EditText as well as the activity, while the
                        // Cancel handler gets only the activity; each is built with its own kind
                        // number.
                        final DialogCancelListener okListener = new DialogCancelListener(1, activity, editText);
                        dialogParams.positiveButtonText = dialogParams.context.getText(R.string.strOK);
                        dialogParams.positiveButtonListener = okListener;
                        final DialogClickHandler cancelHandler = new DialogClickHandler(2, activity);
                        dialogParams.negativeButtonText = dialogParams.context.getText(R.string.strCancelButton);
                        dialogParams.negativeButtonListener = cancelHandler;
                        (activity.pinDialog = bytePool.create()).setCanceledOnTouchOutside(false);
                        // show runs only after pinDialog has been assigned, so the field refers to
                        // the dialog that is on screen.
                        activity.pinDialog.show();
                    }
                    else {
                        // A false value after a true one therefore removes the prompt before the
                        // NFC and BLE setup starts.
                        if (dialog != null && dialog.isShowing()) {
                            activity.pinDialog.dismiss();
                        }
                        // These four calls run on every non-null false value, whether or not a
                        // dialog was showing.
                        activity.registerNfcReceiver();
                        activity.updateNfcState();
                        activity.updateBleState();
                        activity.showPlacePhoneHint();
                        // The BLE service starts last and only in legacy-only mode, after the four unconditional
                        // calls.
                        if (ReaderUtils.isLegacyOnly()) {
                            activity.startBleService();
                        }
                    }
                }
                return;
            }
            // Kind 1 mirrors a Boolean into the activity's connecting state through setConnecting.
            case 1: {
                final Boolean b = (Boolean)o;
                final int initialState = RfidActivity.INITIAL_STATE;
                // setConnecting runs only when the value differs from isConnecting, so repeating the current state does
                // nothing and null is ignored.
                if (b != null && b.booleanValue() != activity.isConnecting) {
                    activity.setConnecting(b);
                }
                return;
            }
            case 2: {
                // Kind 2 takes a string resource id for the progress label, and null leaves the
                // label as it was. A non-null id that names no string makes getString throw
                // Resources.NotFoundException.
                final Integer stringId = (Integer)o;
                if (stringId == null) {
                    final int initialState = RfidActivity.INITIAL_STATE;
                }
                else {
                    final TextView label = activity.progressLabel;
                    final int id = stringId;
                    label.setText(activity.getString(id));
                }
                return;
            }
            case 3: {
                // Kind 3 reports progress. For example, 42 makes the bar visible and sets it to
                // 42, while -1 or 150 leaves the bar's visibility and value unchanged.
                final ProgressInfo progressInfo = (ProgressInfo)o;
                final int initialState = RfidActivity.INITIAL_STATE;
                if (progressInfo != null) {
                    // Progress is used as reported, so the bar can show exactly 100. Values
                    // above 100 or below 0 fail the range check and never reach the bar.
                    final int progress = progressInfo.progress;
                    if (progress >= 0 && progress <= 100) {
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.progressBar.setProgress(progress);
                    }
                    // The tracker receives every non-null ProgressInfo, whether its progress is in
                    // range or not, and only after the bar update.
                    activity.tracker.track(new TrackerCallback(activity, progressInfo));
                }
                return;
            }
            case 4: {
                // Kind 4 handles a finished read. It clears the progress views, then either
                // finishes, possibly after showing an error, or shows the error and schedules a
                // retry.
                final DocumentData documentData = (DocumentData)o;
                final Handler mainHandler = activity.mainHandler;
                if (documentData != null) {
                    // The label and bar are reset before the outcome is decided, so they are
                    // cleared on every path for a non-null result.
                    activity.progressLabel.setText(null);
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    final int resultCode = documentData.rfidResult;
                    final JsScope scope = documentData.scope;
                    // Both exits of the finished block assign these two values. The finish path
                    // sets finishCode to 0 or 4 with finishAfterError true; the retry path sets 4
                    // with false.
                    int finishCode;
                    boolean finishAfterError;
                    finished: {
                        // a matching code on the result or on any of its entries leads to a retry
                        retry: {
                            // Example: code 1, not final, with no final entry and a non-empty
                            // response goes to the finish path with finishCode 0. The same code
                            // with one final entry breaks out of retry and ends with finishCode 4
                            // and the retry runnable.
                            if (!RfidCodes.isFinalCode(resultCode)) {
                                if (scope != null) {
                                    // scope.items is cast to a raw ArrayList and each element to
                                    // ChipEntry. A null scope skips the scan and goes straight to
                                    // the response check.
                                    final ArrayList items = (ArrayList)scope.items;
                                    final int size = items.size();
                                    // The scan stops at the first entry with a final code, because
                                    // one is enough to choose the retry path.
                                    for (int index = 0; index < size; index++) {
                                        if (RfidCodes.isFinalCode(((ChipEntry)items.get(index)).code)) {
                                            break retry;
                                        }
                                    }
                                }
                                // Even with no final code anywhere, a chip that answered nothing
                                // (it left mid-read) sends processing down the retry path.
                                if (!com.ralnevio.documentreader.api.ServiceLocatorFacade.helper().rfidResponseEmpty) {
                                    ((ReaderLogger)com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Processing finished: closing RFIDActivity, code: " + resultCode);
                                    // Only code 1 finishes with 0. Every other code on the finish
                                    // path gets 4 and shows the error panel before finishing.
                                    if (resultCode == 1) {
                                        finishCode = 0;
                                    }
                                    else {
                                        finishCode = 4;
                                    }
                                    // finishRequested is set only on the finish path, never when a retry is
                                    // scheduled.
                                    activity.finishRequested = true;
                                    finishAfterError = true;
                                    break finished;
                                }
                            }
                        }
                        ((ReaderLogger)com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Processing finished: failed with retry attempt");
                        final ReaderFragment readerFragment = activity.readerFragment;
                        if (readerFragment != null) {
                            // The fragment is told only when readerFragment is still set; the timeout case
                            // clears it, so a result that arrives after a timeout does not notify
                            // it again.
                            readerFragment.notifyError(new DocReaderRfidException(resultCode));
                        }
                        // ActivityRunnable with kind 1 runs on the main handler after the number
                        // of milliseconds in the error timeout integer resource.
                        mainHandler.postDelayed(new ActivityRunnable(activity, 1), activity.getResources().getInteger(R.integer.reg_rfid_activity_error_timeout));
                        // Because finishAfterError is false here, the 2000 ms finish task below is
                        // not posted, and only the retry runnable follows the error panel.
                        finishCode = 4;
                        finishAfterError = false;
                    }
                    // Code 4 from either path shows the error panel. Code 0 skips it and finishes
                    // at once through the else branch.
                    if (finishCode == 4) {
                        // The message is the failure header, a newline, and then the code's own
                        // message. A code missing from the table yields the header followed by a
                        // bare newline.
                        final StringBuilder append = new StringBuilder().append(activity.getString(R.string.RFID_Error_Failed)).append("\n");
                        int messageId;
                        // Maps each listed result code to its message resource. Codes -2097151968
                        // and -2097151967 share one message, and unlisted codes give 0.
                        switch (resultCode) {
                            case 1: messageId = R.string.RFID_Error_NoError; break;
                            case 2: messageId = R.string.RFID_Error_AlreadyDone; break;
                            case -2147458430: messageId = R.string.RFID_LAYER6_FILE_EOF1; break;
                            case -2147458429: messageId = R.string.RFID_LAYER6_PWD_DEACTIVATED; break;
                            case -2147458112: messageId = R.string.RFID_LAYER6_PWD_BLOCKED; break;
                            case -2147458111: messageId = R.string.RFID_LAYER6_PWD_SUSPENDED; break;
                            case -2147456637: messageId = R.string.RFID_LAYER6_PWD_BLOCKED_2; break;
                            case -2147456636: messageId = R.string.RFID_LAYER6_PWD_DEACTIVATED_2; break;
                            case -2147456635: messageId = R.string.RFID_LAYER6_PWD_SUSPENDED_2; break;
                            case -2046820352: messageId = R.string.strAccessKeyIncorrect; break;
                            case -2046820351: messageId = R.string.RFID_LAYER6_APP_SELECTION_FAILURE; break;
                            case -2147456384: messageId = R.string.RFID_LAYER6_INCORRECT_PARAMS; break;
                            case -2147456382: messageId = R.string.RFID_LAYER6_FILE_NOT_FOUND; break;
                            case -2147456376: messageId = R.string.RFID_LAYER6_NO_REFERENCE_DATA; break;
                            case -2147456256: messageId = R.string.RFID_LAYER6_WRONG_PARAMS; break;
                            case -2147352560: messageId = R.string.RFID_Error_PCSC_ExtLe_Failed; break;
                            case -2146409536: messageId = R.string.RFID_LAYER6_PWD_FAILED; break;
                            case -2097151904: messageId = R.string.RFID_Error_Session_IncorrectData; break;
                            case -2097086464: messageId = R.string.RFID_Error_Session_File_NotEnoughData; break;
                            case -2097020928: messageId = R.string.RFID_Error_Session_File_IncorrectData; break;
                            case -2096955392: messageId = R.string.RFID_Error_Session_File_UnexpectedData; break;
                            case -2096889856: messageId = R.string.RFID_Error_Session_File_Contents_UnexpectedData; break;
                            case -2096824320: messageId = R.string.RFID_Error_Session_File_WrongTag; break;
                            case -2096758784: messageId = R.string.RFID_Error_Session_File_CantUseData; break;
                            case -2096693248: messageId = R.string.RFID_Error_Session_File_CantReadData; break;
                            case -2096627712: messageId = R.string.RFID_Error_Session_File_AccessDenied; break;
                            case -2080374784: messageId = R.string.RFID_Error_Layer34_NoError; break;
                            case -2080309248: messageId = R.string.RFID_Error_Layer34_TimeOut; break;
                            case -2080243712: messageId = R.string.RFID_Error_Layer34_Collision; break;
                            case -2080178176: messageId = R.string.RFID_Error_Layer34_CRC; break;
                            case -2080112640: messageId = R.string.RFID_Error_Layer34_DataIntegrity; break;
                            case -2080047104: messageId = R.string.RFID_Error_Layer34_DataLength; break;
                            case -2079981568: messageId = R.string.RFID_Error_Layer34_RFU; break;
                            case -2079916032: messageId = R.string.RFID_Error_Layer34_Collision_TooMany; break;
                            case -2079850496: messageId = R.string.RFID_Error_Layer34_ProtocolB; break;
                            case -2079784960: messageId = R.string.RFID_Error_Layer34_DataContents; break;
                            case -2079719424: messageId = R.string.RFID_Error_Layer34_Protocol; break;
                            case -2079653888: messageId = R.string.RFID_Error_Layer34_GlobalTimeOut; break;
                            case -2079588352: messageId = R.string.RFID_Error_Layer34_MIFARE_Auth; break;
                            case -2079522816: messageId = R.string.RFID_Error_Layer34_SAM_Error; break;
                            case -2079457280: messageId = R.string.RFID_Error_Layer34_SAM_Collision; break;
                            case -2079391744: messageId = R.string.RFID_Error_Layer34_SAM_Acknowledge; break;
                            case -2097151984: messageId = R.string.RFID_Error_Session_TerminalType_Unknown; break;
                            case -2097151983: messageId = R.string.RFID_Error_Session_TerminalType_BadCertificate; break;
                            case -2097151982: messageId = R.string.RFID_Error_Session_TerminalType_NotSet; break;
                            case -2097151981: messageId = R.string.RFID_Error_Session_ProcedureType_Unknown; break;
                            case -2097151980: messageId = R.string.RFID_Error_Session_ProcedureType_Unsupported; break;
                            case -2097151979: messageId = R.string.RFID_Error_Session_ProcedureType_NotSet; break;
                            case -2097151978: messageId = R.string.RFID_Error_Session_AccessKey_UnknownType; break;
                            case -2097151977: messageId = R.string.RFID_Error_Session_AccessKey_UnsupportedSMType; break;
                            case -2097151976: messageId = R.string.RFID_Error_Session_AccessKey_IncorrectSMType; break;
                            case -2097151975: messageId = R.string.RFID_Error_Session_AccessKey_Restricted; break;
                            case -2097151974: messageId = R.string.RFID_Error_Session_AccessKey_IncorrectData; break;
                            case -2097151973: messageId = R.string.RFID_Error_Session_AccessKey_NotSet; break;
                            case -2097151972: messageId = R.string.RFID_Error_Session_PwdManagement_NotAuthorized; break;
                            case -2097151952: messageId = R.string.RFID_Error_Session_PA_SignatureCheckFailed; break;
                            case -2097151951: messageId = R.string.RFID_Error_Session_PA_HashCheckFailed; break;
                            case -2097151936: messageId = R.string.RFID_Error_Session_InvalidAuxData_DateOfExpiry; break;
                            case -2097151935: messageId = R.string.RFID_Error_Session_InvalidAuxData_DateOfBirth; break;
                            case -2097151934: messageId = R.string.RFID_Error_Session_InvalidAuxData_CommunityID; break;
                            case -2097151920: messageId = R.string.RFID_Error_Session_eSign_RequiresAppSelection; break;
                            case -2097151919: messageId = R.string.RFID_Error_Session_eSign_PIN_NotSet; break;
                            case -2097151918: messageId = R.string.RFID_Error_Session_eSign_PIN_NotVerified; break;
                            case -2046820096: messageId = R.string.RFID_LAYER6_MUTUAL_AUTH_MAC_FAIL; break;
                            case -2046820095: messageId = R.string.RFID_LAYER6_MUTUAL_AUTH_ENC_FAIL; break;
                            case -2046820094: messageId = R.string.RFID_LAYER6_MUTUAL_AUTH_FAILURE; break;
                            case -2046820093: messageId = R.string.RFID_LAYER6_MUTUAL_AUTH_FAILURE_DATA; break;
                            case -2046819840: messageId = R.string.RFID_LAYER6_SM_DO8E_MISSING; break;
                            case -2046819839: messageId = R.string.RFID_LAYER6_SM_DO87_MISSING; break;
                            case -2046819838: messageId = R.string.RFID_LAYER6_SM_DO99_MISSING; break;
                            case -2046819837: messageId = R.string.RFID_LAYER6_SM_MAC_INCORRECT; break;
                            case -2046819836: messageId = R.string.RFID_LAYER6_SM_DO87_INCORRECT; break;
                            case -2046819584: messageId = R.string.RFID_LAYER6_NON_TLV_RESPONSE_DATA; break;
                            case -2046819583: messageId = R.string.RFID_LAYER6_WRONG_RND_ICC_LENGTH; break;
                            case -2046819582: messageId = R.string.RFID_LAYER6_INT_AUTH_FAILURE; break;
                            case -2046819581: messageId = R.string.RFID_LAYER6_MSE_SET_KAT_FAILURE; break;
                            case -2046819580: messageId = R.string.RFID_LAYER6_MSE_SET_DST_FAILURE; break;
                            case -2046819579: messageId = R.string.RFID_LAYER6_PSO_CERTIFICATE_FAILURE; break;
                            case -2046819578: messageId = R.string.RFID_LAYER6_MSE_SET_AT_FAILURE; break;
                            case -2046819577: messageId = R.string.RFID_LAYER6_GET_CHALLENGE_FAILURE; break;
                            case -2046819576: messageId = R.string.RFID_LAYER6_EXT_AUTH_FAILURE; break;
                            case -2046819575: messageId = R.string.RFID_LAYER6_GENERAL_AUTH_FAILURE; break;
                            case -2147418111: messageId = R.string.RFID_Error_NoChipDetected; break;
                            case -2147418110: messageId = R.string.RFID_Error_NotAvailable; break;
                            case -2147418108: messageId = R.string.RFID_Error_InvalidParameter; break;
                            case -2147418107: messageId = R.string.RFID_Error_NotInitialized; break;
                            case -2147418106: messageId = R.string.RFID_Error_NotEnoughMemory; break;
                            case -2147418104: messageId = R.string.RFID_Error_InvalidDirectory; break;
                            case -2147418103: messageId = R.string.RFID_Error_UnknownCommand; break;
                            case -2147418102: messageId = R.string.RFID_Error_FileIOError; break;
                            case -2147418101: messageId = R.string.RFID_Error_Busy; break;
                            case -2147418100: messageId = R.string.RFID_Error_OldFirmware; break;
                            case -2147352576: messageId = R.string.RFID_Error_PCSC_Failed; break;
                            case -2147352575: messageId = R.string.RFID_Error_PCSC_ReaderNotAvailable; break;
                            case -2147352574: messageId = R.string.RFID_Error_PCSC_CantConnectCard; break;
                            case -2147352573: messageId = R.string.RFID_Error_PCSC_CardIsNotConnected; break;
                            case -2147352572: messageId = R.string.RFID_Error_PCSC_OperationCancelled; break;
                            case -2147352571: messageId = R.string.RFID_Error_PCSC_CardIsBusy; break;
                            case -2147352570: messageId = R.string.strConnectionLost; break;
                            case -2097152000: messageId = R.string.RFID_Error_NotPerformed; break;
                            case -2097151999: messageId = R.string.RFID_Error_Session_IsClosed; break;
                            case -2097151998: messageId = R.string.RFID_Error_Session_Terminal_UnsupportedOperation; break;
                            case -2097151968:
                            case -2097151967: messageId = R.string.RFID_Error_Session_AccessControl_UnknownType; break;
                            case -2097151966: messageId = R.string.RFID_Error_Session_AccessControl_RequiresPACE; break;
                            case -2097151965: messageId = R.string.RFID_Error_Session_AccessControl_RequiresCAKeys; break;
                            case -2097151964: messageId = R.string.RFID_Error_Session_AccessControl_RequiresTA; break;
                            case -2097151963: messageId = R.string.RFID_Error_Session_AccessControl_RequiresCA; break;
                            case -2097151962: messageId = R.string.RFID_Error_Session_AccessControl_IncorrectOptionCA; break;
                            case -2097151961: messageId = R.string.RFID_Error_Session_AccessControl_CA_Failed; break;
                            case -2097151960: messageId = R.string.RFID_Error_Session_AccessControl_TA_Failed; break;
                            case -2097151959: messageId = R.string.RFID_Error_Session_AccessControl_AA_Failed; break;
                            case -2097151958: messageId = R.string.RFID_Error_Session_AccessControl_RI_Failed; break;
                            default: messageId = 0; break;
                        }
                        // codes without a message of their own add nothing after the header line
                        final String s = messageId != 0 ? ResourceStrings.getString(activity, messageId) : "";
                        final String s2 = append.append(s).toString();
                        // The exception carries code 12 and the same text that statusText shows.
                        // Only the delayed finish task uses it.
                        final DocumentReaderException ex = new DocumentReaderException(12, s2);
                        final Drawable customDrawable = DocReaderUtils.getCustomDrawable(1, activity.getDrawable(R.drawable.reg_ic_error));
                        activity.statusText.setText(s2);
                        activity.statusIndicator.setImageDrawable(customDrawable);
                        // The drawable is read back from the view, and animation starts only when
                        // it implements Animatable; a static image is shown as is.
                        if (activity.statusIndicator.getDrawable() instanceof Animatable) {
                            ((Animatable)activity.statusIndicator.getDrawable()).start();
                        }
                        activity.statusLayout.setVisibility(View.VISIBLE);
                        // bringToFront raises the status panel above its siblings in the parent,
                        // so the error is not hidden by other views.
                        activity.statusLayout.bringToFront();
                        if (finishAfterError) {
                            // On the finish path, DispatchTask runs 2000 ms later with finishCode,
                            // the number 7, the activity and the exception. The error stays on
                            // screen until then.
                            mainHandler.postDelayed(new DispatchTask(finishCode, 7, activity, ex), 2000L);
                        }
                    }
                    else {
                        ((ReaderLogger)com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Processing finished: finished with " + finishCode);
                        // On a success finish no error panel is built, and the facade call gets
                        // code 0 with a null exception at once.
                        com.ralnevio.documentreader.api.ReaderFacade.instance().H(activity, finishCode, null);
                    }
                }
                return;
            }
            case 5: {
                // Kind 5 ignores the passed value. The results it hands on are whatever
                // DocumentReaderImpl holds at that moment.
                final int initialState = RfidActivity.INITIAL_STATE;
                // A timeout reports finish code 6 along with the current results.
                com.ralnevio.documentreader.api.ReaderFacade.instance().G(activity, 6, com.ralnevio.documentreader.api.DocumentReaderImpl.getInstance().results, new DocumentReaderException(12, "Rfid reader timeout"));
                // Clearing readerFragment stops a result handled after the timeout from notifying the
                // fragment.
                activity.readerFragment = null;
                return;
            }
            case 6: {
                // Kind 6 acts when the value is null or false, and true does nothing. It also
                // needs processParams.i0 to be non-null; otherwise it returns without calling M or
                // posting events.
                final Boolean b = (Boolean)o;
                final int initialState = RfidActivity.INITIAL_STATE;
                if (b == null || !b) {
                    final TimeoutController viewModel = activity.viewModel;
                    // The callback wraps the activity's TimeoutController with kind 23. It is
                    // built before the i0 check but passed on only when the check passes.
                    final BsiParams callback = new BsiParams(23, viewModel);
                    if (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.i0 != null) {
                        com.ralnevio.documentreader.api.ReaderFacade.instance().M(callback);
                        final TimeoutController viewModel2 = activity.viewModel;
                        // Both event streams receive the same TRUE value, resultEvents first, and
                        // only after the M call returns.
                        final Boolean value = Boolean.TRUE;
                        viewModel2.resultEvents.post(value);
                        viewModel2.dismissEvents.post(value);
                    }
                }
                return;
            }
            case 7: {
                // Kind 7 maps true to visibility 0 (View.VISIBLE) and false to 8 (View.GONE), so a
                // hidden loading bar takes no layout space.
                final Boolean b = (Boolean)o;
                int visibility;
                if (b) {
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
                activity.loadingBar.setVisibility(visibility);
                return;
            }
            default: {
                // Every kind outside 0 to 7 lands here and expects a DocumentReaderException. A
                // non-null one is passed on with code 4, the same finish code the result branch
                // uses for errors; null is ignored.
                final DocumentReaderException ex2 = (DocumentReaderException)o;
                final int initialState = RfidActivity.INITIAL_STATE;
                if (ex2 != null) {
                    com.ralnevio.documentreader.api.ReaderFacade.instance().H(activity, 4, ex2);
                }
                return;
            }
        }
    }
}
