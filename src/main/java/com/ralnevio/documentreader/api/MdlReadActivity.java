/*
 * Drives a mobile driving licence (mDL) reading screen. It binds the views and gets a
 * BleConnectionHandler view model from a ModelProvider, keyed by that class's qualified name. It
 * observes the model's state holders to update the UI. NFC tags arrive in onNewIntent and, wrapped
 * as IsoDepTag, start either a retrieval or an engagement on DocumentReaderImpl with an
 * EngageCallback bound to the view model. onEngageFinished picks NFC or BLE retrieval from the
 * engagement, while onConnectionLost and finishWithResult end the flow. onResume checks NFC
 * availability, registers the adapter-state receiver and enables dispatch; onPause undoes this and
 * detaches the BLE callback.
 */
package com.ralnevio.documentreader.api;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepTag;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.concurrent.CountDownLatch;

import unnamed.ActivityObserver;
import unnamed.AnimationDurationKey;
import unnamed.BleCallback;
import unnamed.BleConnection;
import unnamed.BleConnectionHandler;
import unnamed.BleEventHandler;
import unnamed.BuildFlags;
import unnamed.ClickHandler;
import unnamed.ColorMath;
import unnamed.ConstantObserver;
import unnamed.CoroutineConfig;
import unnamed.DebugLogger;
import unnamed.DelegatingCallback;
import unnamed.DeviceEngagement;
import unnamed.DialogFactory;
import unnamed.DispatchTask;
import unnamed.DocReaderUtils;
import unnamed.DocumentData;
import unnamed.EngageCallback;
import unnamed.FieldCopier;
import unnamed.FrameBuffer;
import unnamed.RunnableTask2;
import unnamed.InvalidationTask;
import unnamed.MdlViewModelFactory;
import unnamed.ModelExtras;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.NfcStateReceiver;
import unnamed.NullChecks;
import unnamed.ObservableValue;
import unnamed.BleState;
import unnamed.ReaderSession;
import unnamed.ReaderUtils;
import unnamed.RegulaLogger;
import unnamed.RegulaUtils;
import unnamed.RetrievalType;
import unnamed.SessionCache;
import unnamed.TextStyleKey;
import unnamed.TypeReference;
import unnamed.TypeReferences;
import unnamed.ViewActionRunnable;

public class MdlReadActivity extends BluetoothBaseActivity {

    public static final int EMPTY_STATE = 0;

    /**
     * Read from the "EngageOnly" intent extra. When true, finishWithResult reports through
     * onEngageFinished, and onEngageFinished closes the session and finishes instead of starting a
     * retrieval.
     */
    public boolean engageOnly;
    public BleConnectionHandler viewModel;
    public Vibrator vibrator;
    /**
     * Read by releaseBleDevice to decide whether to stop polling. resetFlow and a failed NFC check
     * in onResume set it to true, and every path through onNewIntent sets it to false.
     */
    public boolean isNeedToStopPolling = true;
    /**
     * onPause removes this set's listeners and cancels it; secondAnimatorSet only has its
     * listeners removed.
     */
    public final AnimatorSet animatorSet = new AnimatorSet();
    public AnimatorSet secondAnimatorSet = new AnimatorSet();
    /**
     * Registered for adapter-state changes in onResume and unregistered in onPause, so it only
     * receives broadcasts while the screen is in the foreground.
     */
    public final NfcStateReceiver nfcStateReceiver = new NfcStateReceiver(4, this);
    public NfcAdapter nfcAdapter;
    public View enableNfcLayout;
    public TextView enableNfcTitle;
    public TextView enableNfcDescription;
    public ImageView enableNfcImage;
    public Button enableNfcButton;
    public ImageButton skipButton;
    public ProgressBar loadingBar;
    /**
     * Set in onCreate when the restored phase is already a reading phase, and cleared by
     * onConnectionLost. While true, onCreate skips the progress observer and animateImages uses
     * the shorter duration.
     */
    public boolean isChipReadStarted;
    public ImageView nfcAnimationBack;
    public ImageView nfcAnimationFront;
    public ImageView bleStateIcon;
    public ImageView rfidStatusIcon;
    public ImageView bleImage;
    public View logoLayout;
    public View statusLayout;
    public View animationLayout;
    public TextView resultLabel;
    public TextView hintLabel;
    public TextView progressLabel;
    /**
     * Taken from the reader's current callback only when it is a ReaderSession. onNewIntent
     * cancels it on every intent, and it is set to null after an error finish.
     */
    public ReaderSession readerSession;
    /**
     * Consumed once by onResume, which clears it and runs animateImages again.
     */
    public boolean pendingImageAnimation = false;
    /**
     * The same instance is returned by getBleCallback and removed from the wrapper in onPause. It
     * is also invoked directly for the connected and MTU steps.
     */
    public final BleEventHandler bleCallback = new BleEventHandler(this, 1);


    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public final boolean isReaderInitialized() {
        if (super.isReaderInitialized()) {
            return true;
        }
        return false;
    }

    @Override
    public final void resetFlow() {
        // The transceiver's device is the one tied to this flow; when none is set, only the
        // cleanup below runs.
        BleConnection bleConnection = ServiceLocator.getTransceiver().bleDevice;

        if (bleConnection != null) {
            ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("close ble");
            CountDownLatch latch = (CountDownLatch) bleConnection.latch;
            if (latch != null) {
                // Counting down releases anything blocked waiting on this connection's latch, so
                // it does not stay blocked after the link is torn down.
                latch.countDown();
            }

            BLEWrapper wrapper1 = (BLEWrapper) bleConnection.bleWrapper;

            if (wrapper1 != null) {
                ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("disconnect ble");
                // Disconnects first, then drops every callback so later events from the closing
                // link reach no listener.
                wrapper1.disconnect();
                wrapper1.removeAllCallbacks();
            }
        }

        // Forced to true so that releaseBleDevice, called a few steps later, also stops polling.
        this.isNeedToStopPolling = true;
        // Clearing the shared reference means a later resetFlow finds no device and skips the
        // close steps.
        ServiceLocator.getTransceiver().bleDevice = null;
        SessionCache cache = SessionCache.getInstance();
        cache.primaryCache.clear();
        cache.secondaryCache.clear();
        this.releaseBleDevice();
        // Action 3 is the code that finishWithResult maps to "Cancel by user" in engage-only mode.
        this.finishWithResult(3, null);
    }

    @Override
    public final void onUserCancelled() {
        // A user cancel restarts BLE through the view model instead of closing the screen.
        this.refreshAfterPermission();
    }

    @Override
    public final void releaseBleDevice() {
        ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("completeUsingBleDevice: isNeedToStopPolling=" + this.isNeedToStopPolling);
        BLEWrapper wrapper = this.bleWrapper;

        // Polling is stopped only when a wrapper exists and the flag allows it; after onNewIntent
        // has handed off a tag, the flag is false and polling is left running.
        if (wrapper != null && this.isNeedToStopPolling) {
            ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("Stop polling");
            wrapper.stopPolling();
        }

        super.releaseBleDevice();
    }

    @Override
    public final BleCallback getBleCallback() {
        // Gives the base class the shared handler, so callbacks registered there and the one
        // removed in onPause are the same object.
        return this.bleCallback;
    }

    @Override
    public final void notifyDeviceConnected() {
        // The status icon and the NFC prompt are refreshed before deciding how to continue the
        // connection.
        this.updateBleStatus();
        this.checkNfcState();
        BleConnectionHandler mViewModel = this.viewModel;

        // Without an NFC tag in the view model, the base class handles the connection.
        if (NullChecks.isNull(mViewModel.nfcTag)) {
            super.notifyDeviceConnected();
            return;
        }

        BLEWrapper wrapper = this.bleWrapper;

        // Only a connected wrapper continues. If the battery level was already requested, the
        // connected callback runs straight away. Otherwise a model 1120 reads the battery first
        // and other models go to the MTU request.
        if (wrapper != null && wrapper.isConnected()) {
            this.bleStateIcon.setImageResource(R.drawable.reg_1110);
            if (this.batteryValueRequested) {
                this.bleCallback.onDeviceConnected(null);
            } else {
                if (ReaderUtils.isModel1120(this.bleWrapper)) {
                    ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("Read battery level");
                    this.bleWrapper.readBatteryLevel();
                    return;
                }

                ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("Request new mtu");
                this.requestMtu();
            }
        }
    }

    /**
     * Applies the themed colours, typefaces and text sizes to the screen. Each colour is resolved
     * from a key and cast to int before use.
     */
    @Override
    public final void onReaderAction() {
        // The resolved background value is passed through ColorMath.clampColor with 255, and the
        // result is used for the root, status and enable-NFC backgrounds.
        int bgColor = ColorMath.clampColor(((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_PROCESSING_SCREEN_BACKGROUND, this.getResources())), 255);
        this.findViewById(android.R.id.content).getRootView().setBackgroundColor(bgColor);
        this.statusLayout.setBackgroundColor(bgColor);
        this.enableNfcLayout.setBackgroundColor(bgColor);
        // SRC_ATOP keeps the drawable's shape and replaces its colour, so the spinner and the
        // button background take the themed colour.
        this.loadingBar.getIndeterminateDrawable().setColorFilter((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_PROCESSING_SCREEN_LOADING_BAR, this.getResources()), PorterDuff.Mode.SRC_ATOP);
        this.hintLabel.getBackground().setTint((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_PROCESSING_SCREEN_HINT_LABEL_BACKGROUND, this.getResources()));
        this.hintLabel.setTextColor((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_PROCESSING_SCREEN_HINT_LABEL_TEXT, this.getResources()));
        this.progressLabel.setTextColor((int)DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_PROCESSING_SCREEN_PROGRESS_LABEL_TEXT, this.getResources()));
        this.resultLabel.setTextColor((int)DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_PROCESSING_SCREEN_RESULT_LABEL_TEXT, this.getResources()));
        this.enableNfcTitle.setTextColor((int)DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_ENABLE_NFC_TITLE_TEXT, this.getResources()));
        this.enableNfcDescription.setTextColor((int)DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_ENABLE_NFC_DESCRIPTION_TEXT, this.getResources()));
        DocReaderUtils.applyTypeface(TextStyleKey.MDL_PROCESSING_SCREEN_HINT_LABEL, this, this.hintLabel);
        DocReaderUtils.applyTypeface(TextStyleKey.MDL_PROCESSING_SCREEN_PROGRESS_LABEL, this, this.progressLabel);
        DocReaderUtils.applyTypeface(TextStyleKey.MDL_PROCESSING_SCREEN_RESULT_LABEL, this, this.resultLabel);
        DocReaderUtils.applyTypeface(TextStyleKey.MDL_ENABLE_NFC_TITLE_TEXT, this, this.enableNfcTitle);
        DocReaderUtils.applyTypeface(TextStyleKey.MDL_ENABLE_NFC_DESCRIPTION_TEXT, this, this.enableNfcDescription);
        DocReaderUtils.applyTypeface(TextStyleKey.MDL_ENABLE_NFC_BUTTON_TEXT, this, this.enableNfcButton);
        DocReaderUtils.applyTextSize(TextStyleKey.MDL_PROCESSING_SCREEN_HINT_LABEL, this, this.hintLabel);
        DocReaderUtils.applyTextSize(TextStyleKey.MDL_PROCESSING_SCREEN_PROGRESS_LABEL, this, this.progressLabel);
        DocReaderUtils.applyTextSize(TextStyleKey.MDL_PROCESSING_SCREEN_RESULT_LABEL, this, this.resultLabel);
        DocReaderUtils.applyTextSize(TextStyleKey.MDL_ENABLE_NFC_TITLE_TEXT, this, this.enableNfcTitle);
        DocReaderUtils.applyTextSize(TextStyleKey.MDL_ENABLE_NFC_DESCRIPTION_TEXT, this, this.enableNfcDescription);
        DocReaderUtils.applyTextSize(TextStyleKey.MDL_ENABLE_NFC_BUTTON_TEXT, this, this.enableNfcButton);
        this.enableNfcButton.setTextColor((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_ENABLE_NFC_BUTTON_TEXT, this.getResources()));
        this.enableNfcButton.getBackground().setColorFilter((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.MDL_ENABLE_NFC_BUTTON_BACKGROUND, this.getResources()), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final boolean shouldStartBleService() {
        // BLE service start follows the legacy-only flag.
        return ReaderUtils.isLegacyOnly();
    }

    @Override
    public final void refreshAfterPermission() {
        // Asks the view model to start BLE with this activity, both after permissions and after a
        // user cancel.
        viewModel.startBle(this);
    }

    public final void checkNfcState() {
        View viewGroup;
        // BLE retrieval does not use phone NFC, so no prompt is managed.
        if (this.viewModel.isBleRetrieval()) {
            return;
        }
        // For a supported hardware revision, phone NFC being on shows the "disable NFC" prompt;
        // when it is off, the prompt is hidden.
        if (ReaderUtils.isHardwareRevisionSupported(this.bleWrapper)) {
            if (this.isNfcAdapterEnabled()) {
                this.showNfcState(false);
            } else {
                viewGroup = this.enableNfcLayout;
                viewGroup.setVisibility(View.GONE);
            }
        } else if (!ReaderUtils.isLegacyOnly()) {
            if (this.isNfcAdapterEnabled()) {
                viewGroup = this.enableNfcLayout;
                viewGroup.setVisibility(View.GONE);
                if (DocumentReaderImpl.getInstance().isInitialized()) {
                    Context context = this.getApplicationContext();
                    String permission = "android.permission.NFC";
                    boolean state = FieldCopier.hasPermission(context, permission);

                    if (state && !Boolean.TRUE.equals(this.viewModel.cancelState.getValue())) {
                        BuildFlags.enableForegroundDispatch(this, this.nfcAdapter);
                    }
                }
            } else {
                this.showNfcState(true);
            }
        }
    }

    /**
     * true shows the "enable NFC" wording and image; false shows the "disable" set. The image tag
     * stores the drawable id so the current variant can be read back from the view.
     */
    public final void showNfcState(boolean isNfcDisabled) {
        enableNfcLayout.setVisibility(View.VISIBLE);
        if (isNfcDisabled) {
            enableNfcImage.setImageDrawable(DocReaderUtils.getCustomDrawable(4, getResources().getDrawable(R.drawable.reg_enable_nfc, null)));
            enableNfcImage.setTag(R.drawable.reg_enable_nfc);
            enableNfcDescription.setText(getString(R.string.strEnableNfcDescription));
            enableNfcTitle.setText(getString(R.string.strPleaseEnableNfc));
            enableNfcButton.setText(getString(R.string.strEnableNFC));
        } else {
            enableNfcImage.setImageDrawable(DocReaderUtils.getCustomDrawable(5, getResources().getDrawable(R.drawable.reg_disable_nfc, null)));
            enableNfcImage.setTag(R.drawable.reg_disable_nfc);
            enableNfcDescription.setText(getString(R.string.strDisableNfcDescription));
            enableNfcTitle.setText(getString(R.string.strPleaseDisableNfc));
            enableNfcButton.setText(getString(R.string.strDisableNFC));
        }

        // The click handler is attached on each call, replacing any earlier one on the button.
        this.enableNfcButton.findViewById(R.id.rfidEnableBtn).setOnClickListener(new ClickHandler(8, this));
    }

    /**
     * Ends the flow with an action code. In engage-only mode a missing exception is replaced by
     * error 900 with a message picked from the action: 6 gives "mDL reader timeout", 3 gives
     * "Cancel by user", and any other gives an empty message. A passed exception is kept as is.
     */
    public final void finishWithResult(int action, DocumentReaderException exception) {
        String str;
        if (this.engageOnly) {
            if (exception == null) {
                if (action == 6) {
                    str = "mDL reader timeout";
                } else if (action == 3) {
                    str = "Cancel by user";
                } else {
                    str = "";
                }

                exception = new DocumentReaderException(900, str);
            }

            this.onEngageFinished(null, exception);
        } else {
            // The shared config and engagement are cleared before finishing, so a later screen
            // does not reuse them.
            ServiceLocator.getHelper().config = null;
            ServiceLocator.getHelper().engagement = null;
            DocumentReaderImpl.getInstance().finishActivityWithError(this, action, exception);
        }
    }

    public final void updateBleStatus() {
        BLEWrapper wrapper = this.bleWrapper;
        // Shows the icon only in legacy-only mode, when there is no connected wrapper or the
        // hardware revision is supported. It never hides the icon, which onCreate first sets
        // invisible.
        if ((wrapper == null || !wrapper.isConnected() || ReaderUtils.isHardwareRevisionSupported(this.bleWrapper)) && ReaderUtils.isLegacyOnly()) {
            ImageView imageView = this.bleStateIcon;
            imageView.setVisibility(View.VISIBLE);
        }

    }

    public final boolean isNfcAdapterEnabled() {
        NfcAdapter adapter = this.nfcAdapter;
        // A device without an NFC adapter counts as disabled.
        if (adapter != null && adapter.isEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Back goes through resetFlow, which closes BLE and finishes with action 3 instead of the
        // default back handling.
        this.resetFlow();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The adapter is set before super.onCreate runs and may be null on devices without NFC,
        // which onResume reports as an error.
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        boolean retrievalOnly;

        if (intent != null) {
            // With no intent, both modes default to false.
            this.engageOnly = intent.getBooleanExtra("EngageOnly", false);
            retrievalOnly = intent.getBooleanExtra("RetrievalOnly", false);
        } else {
            retrievalOnly = false;
        }

        // The superclass may have requested a finish; then no layout is set and nothing is bound.
        if (this.finishRequested) {
            return;
        }

        this.vibrator = (Vibrator) this.getSystemService("vibrator");
        if (DocumentReaderImpl.getInstance().currentCallback instanceof ReaderSession) {
            this.readerSession = (ReaderSession) DocumentReaderImpl.getInstance().currentCallback;
        }

        this.setContentView(R.layout.reg_activity_mdl);
        ReaderUtils.getDefaultMode();
        ReaderUtils.getDefaultMode();
        ReaderUtils.getDefaultMode();
        ReaderUtils.getDefaultMode();
        this.enableNfcLayout = this.findViewById(R.id.enableNfcLayout);
        this.enableNfcTitle = (TextView) this.enableNfcLayout.findViewById(R.id.enableNfcTextView);
        this.enableNfcDescription = (TextView) this.enableNfcLayout.findViewById(R.id.rfidEnableTextView);
        this.enableNfcButton = (Button) this.findViewById(R.id.rfidEnableBtn);
        this.enableNfcImage = (ImageView) this.enableNfcLayout.findViewById(R.id.rfidEnableImageView);
        this.skipButton = (ImageButton) this.findViewById(R.id.skipRfidBtn);
        this.loadingBar = (ProgressBar) this.findViewById(R.id.loadingPb);
        this.bleStateIcon = (ImageView) this.findViewById(R.id.bleStateIv);
        this.bleImage = (ImageView) this.findViewById(R.id.bleImage);
        this.animationLayout = this.findViewById(R.id.animationLayout);
        // The skip button keeps its layout space but is hidden when preview is off.
        if (!ReaderUtils.isPreviewEnabled()) {
            skipButton.setVisibility(View.INVISIBLE);
        }
        this.statusLayout = this.findViewById(R.id.statusLayout);
        this.resultLabel = (TextView) this.findViewById(R.id.rfidStatusText);
        this.progressLabel = (TextView) this.findViewById(R.id.rfidStatus);
        this.hintLabel = (TextView) this.findViewById(R.id.rfidStatusTextView);
        hintLabel.setText(getString(R.string.strPlaceDeviceOnDevice));
        this.nfcAnimationBack = (ImageView) this.findViewById(R.id.nfcAnimationBack);
        this.nfcAnimationFront = (ImageView) this.findViewById(R.id.nfcAnimationFront);
        this.rfidStatusIcon = (ImageView) this.findViewById(R.id.rfidStatusIndicator);
        this.logoLayout = this.findViewById(R.id.regulaLogoLayout);

        DocumentReaderImpl reader = DocumentReaderImpl.getInstance();
        FrameBuffer config = (FrameBuffer) ServiceLocator.getHelper().config;
        DeviceEngagement engagement = (DeviceEngagement) ServiceLocator.getHelper().engagement;

        // The factory carries the shared config, the engagement and the retrieval-only flag into
        // the view model it builds.
        MdlViewModelFactory factory = new MdlViewModelFactory(reader);
        factory.config = config;
        factory.engagement = engagement;
        factory.retrievalOnly = retrievalOnly;
        ModelStore modelStore = getModelStore();
        ModelExtras modelExtras = getDefaultModelExtras();
        ModelProvider viewModelProvider = new ModelProvider(modelStore, factory, modelExtras);

        TypeReference modelType = TypeReferences.of(BleConnectionHandler.class);
        String key = modelType.getQualifiedName();
        if (key != null) {
            // The key uses the AndroidX default-key prefix plus the class name.
            String convertedKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key);
            this.viewModel = (BleConnectionHandler) viewModelProvider.get(modelType, convertedKey);

            // A model that already holds a reading phase means a read was in progress before this
            // instance, for example after recreation.
            BleState phase = (BleState) this.viewModel.permissionState.getValue();

            if (phase == BleState.READING_NFC || phase == BleState.CONNECTING_BLE || phase == BleState.READING_BLE) {
                this.isChipReadStarted = true;
            }
            // 0 and 4 are View.VISIBLE and View.INVISIBLE.
            logoLayout.setVisibility(DocumentReaderImpl.getInstance().config.logoVisible ? 0 : 4);
            this.bleStateIcon.setVisibility(View.INVISIBLE);
            this.updateBleStatus();
            this.animateImages();
            this.skipButton.setOnClickListener(new SkipButtonListener(this));

            // Each observer is an ActivityObserver with its own index, so one class serves every
            // state holder; the connect state gets a ConstantObserver instead.
            this.viewModel.permissionState.observe(this, new ActivityObserver(this, 0));
            this.viewModel.resultState.observe(this, new ActivityObserver(this, 1));
            this.viewModel.errorState.observe(this, new ActivityObserver(this, 2));
            if (!isChipReadStarted) {
                // Progress is observed only when no read was already in progress at creation.
                this.viewModel.progressState.observe(this, new ActivityObserver(this, 3));
            }
            this.viewModel.connectState.observe(this, new ConstantObserver(0));
            this.viewModel.downloadState.observe(this, new ActivityObserver(this, 4));
            this.viewModel.retrievalState.observe(this, new ActivityObserver(this, 5));
            this.viewModel.cancelState.observe(this, new ActivityObserver(this, 6));
            this.viewModel.serverState.observe(this, new ActivityObserver(this, 7));
            RegulaUtils.attachStateListeners(hintLabel, progressLabel, skipButton);
            return;
        }
        // Reached only when the model class has no qualified name; viewModel is then not assigned.
        DebugLogger.logError("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops every delayed task on the main handler, including the one onConnectionLost posts.
        mainHandler.removeCallbacksAndMessages(null);
        // Clears the reader's backend callback when the screen is destroyed.
        DocumentReaderImpl.getInstance().backendCallback = null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("onNewIntent");
        String str = intent.getAction();
        boolean equals = false;
        // Only the tech-discovered action carries a fresh tag; any other intent reuses the tag
        // already in the view model.
        if (str != null && str.equals("android.nfc.action.TECH_DISCOVERED")) {
            equals = true;
        }
        ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("Intent received");
        ReaderSession readerSession = this.readerSession;
        if (readerSession != null) {
            // Any running session is cancelled before a new tag is handled.
            readerSession.cancel();
        }

        IUniversalNfcTag nfcTag = null;

        if (equals) {
            str = intent.getAction();
            ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("NfcAdapter.ACTION: " + str);
            if (str != null && str.equals("android.nfc.action.TECH_DISCOVERED")) {
                ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("Chip reading started!");
                // The tag is taken from the standard NFC extra. A missing tag, or one without
                // IsoDep support, stops here without starting a read.
                Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
                ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("nfcTag extracted from NfcAdapter.EXTRA_TAG");
                if (tag != null) {
                    IsoDep mIsoDep = IsoDep.get(tag);
                    ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("IsoDep.get(nfcTag) successful");
                    if (mIsoDep != null) {
                        ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("Passing to fragment");
                        nfcTag = new IsoDepTag(mIsoDep);
                    } else {
                        this.isNeedToStopPolling = false;
                        return;
                    }

                } else {
                    this.isNeedToStopPolling = false;
                    return;
                }
            } else {
                this.isNeedToStopPolling = false;
                return;
            }
        } else {
            nfcTag = viewModel.nfcTag;
        }

        BleConnectionHandler mViewModel = this.viewModel;
        Handler handler = mViewModel.uiHandler;
        DocumentReaderImpl mReader = (DocumentReaderImpl) mViewModel.readerSession;
        ObservableValue mutableLD = mViewModel.permissionState;

        // Removes pending view-model UI tasks, such as the delayed one onConnectionLost posts, so
        // they do not fire during the new read.
        handler.removeCallbacksAndMessages(null);

        // With BLE in use and config type 1, retrieval starts directly over the tag. For example,
        // a null config gives type 0 and falls through to engagement.
        if (mViewModel.useBle) {
            FrameBuffer config = mViewModel.config;
            int config_type = 0;
            if (config != null) {
                config_type = config.type;
            }

            if (config_type == 1) {
                mutableLD.setValue(BleState.READING_NFC);
                EngageCallback mCallback = new EngageCallback(mViewModel);
                mReader.startRetrieval(null, nfcTag, config, mCallback);
                this.isNeedToStopPolling = false;
                return;
            }
        }

        // The engagement phase is published before the input check, so observers see ENGAGE_NFC
        // even when the check then fails.
        mutableLD.setValue(BleState.ENGAGE_NFC);
        EngageCallback engageCallback = new EngageCallback(mViewModel);

        // A failed input check does not start engagement.
        if (!CoroutineConfig.canProcess(engageCallback, false, nfcTag)) {
            ((RegulaLogger)mReader.logger).logSevere("engageDeviceNFC InputCheck failed");
            this.isNeedToStopPolling = false;
            return;
        }
        // The connect task runs through the backend-processing check, with a DelegatingCallback
        // around the same engagement callback.
        mReader.checkBackendProcessing(
                new NfcConnectTask(mReader, nfcTag, engageCallback),
                new DelegatingCallback(10, engageCallback),
                false);
        this.isNeedToStopPolling = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("onPause");

        // Dispatch is disabled only when it could have been enabled, that is with NFC on and the
        // permission held.
        if (isNfcAdapterEnabled() && FieldCopier.hasPermission(this.getApplicationContext(), "android.permission.NFC")) {
            if (this.nfcAdapter != null) {
                this.nfcAdapter.disableForegroundDispatch(this);
                ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("NFC adapter dispatch disabled");
            }
        }
        try {
            // Unregistering can throw when the receiver was never registered, for example after
            // onResume returned early, so the error is only logged.
            this.unregisterReceiver(this.nfcStateReceiver);
        } catch (Exception error) {
            ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logSevereError(error);
        }

        BLEWrapper wrapper = this.bleWrapper;

        if (wrapper != null) {
            // Detaching stops BLE events from reaching the screen while it is paused.
            wrapper.removeCallback(this.bleCallback);
        }

        this.animatorSet.removeAllListeners();
        this.animatorSet.cancel();
        this.secondAnimatorSet.removeAllListeners();
        ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("OnPause: all reg_done");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 198 with a denied first result reports error 41 through the view model. An
        // empty result array is ignored.
        if (requestCode == 198 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            viewModel.onError(new DocumentReaderException(41, "Bluetooth permission is not granted"));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("onResume");

        // Phone NFC checks are skipped for BLE retrieval.
        if (!this.viewModel.isBleRetrieval()) {
            String errorMessage = null;
            int errorReason = 0;

            // No adapter without legacy camera gives "NFC hardware is unavailable". An adapter
            // without legacy camera still needs the NFC permission. Legacy camera skips both
            // checks.
            if (this.nfcAdapter != null || ReaderUtils.shouldUseLegacyCamera()) {
                if (!ReaderUtils.shouldUseLegacyCamera()) {
                    Context context = this.getApplicationContext();
                    String permission = "android.permission.NFC";
                    boolean state = FieldCopier.hasPermission(context, permission);

                    if (!state) {
                        errorMessage = "android.permission.NFC permission is missing in the AndroidManifest.xml";
                        errorReason = 1;
                    }
                }
            } else {
                errorMessage = "NFC hardware is unavailable.";
                errorReason = 1;
            }

            // Any failure finishes with action 4 and error 600, clears the shared state and sets
            // finishRequested. Nothing below runs, so the receiver is not registered.
            if (errorReason != 0) {
                this.isNeedToStopPolling = true;
                ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo(errorMessage);
                ServiceLocator.getHelper().config = null;
                ServiceLocator.getHelper().engagement = null;
                this.finishWithResult(4, new DocumentReaderException(600, errorMessage));
                this.readerSession = null;

                ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logSevere("Don't allow to start activity");
                this.finishRequested = true;
                return;
            }
        }
        // Theming is reapplied on each resume.
        this.onReaderAction();

        try {
            IntentFilter filter = new IntentFilter("android.nfc.action.ADAPTER_STATE_CHANGED");
            this.registerReceiver(this.nfcStateReceiver, filter);
        } catch (Exception error) {
            ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logSevereError(error);
        }

        // In legacy-only mode the NFC prompt and dispatch are left alone here.
        if (!ReaderUtils.isLegacyOnly()) {
            this.checkNfcState();
        }
        if (this.pendingImageAnimation) {
            this.pendingImageAnimation = false;
            this.animateImages();
        }
    }

    public final void onEngageFinished(DeviceEngagement deviceEngagement, DocumentReaderException exception) {
        // A call with neither an engagement nor an error does nothing.
        if (deviceEngagement == null && exception == null) {
            return;
        }

        // Engage-only mode ends here: the shared state and the session are cleared, the screen
        // finishes and the static image bytes are dropped.
        if (this.engageOnly) {
            ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("onEngageFinished");
            ServiceLocator.getHelper().config = null;
            ServiceLocator.getHelper().engagement = null;
            DocumentReaderImpl.getInstance().closeSession();
            this.finish();
            DialogFactory.imageBytes = null;
            return;
        }

        BleConnectionHandler mViewModel = this.viewModel;
        FrameBuffer config;

        // Without an error set above, a missing engagement becomes error 400 through the view
        // model.
        if (deviceEngagement == null) {

            mViewModel.onError(new DocumentReaderException(400, "DeviceEngagement is null"));
            return;
        }

        config = mViewModel.config;
        int retrievalType = 0;
        if (config != null) {
            retrievalType = config.type;
        }
        // The config type, or 0 without a config, selects the retrieval method from the
        // engagement. Type 1 starts NFC retrieval without a tag, type 2 stores the engagement and
        // starts BLE, and anything else, or no match, gives error 900.
        final RetrievalType selectedRetrieval = deviceEngagement.findRetrieval(retrievalType);

        if (selectedRetrieval != null) {
            int selectedType = selectedRetrieval.type;
            if (selectedType == 1) {
                FrameBuffer currentConfig = mViewModel.config;
                mViewModel.permissionState.setValue(BleState.READING_NFC);
                DocumentReaderImpl reader = (DocumentReaderImpl) mViewModel.readerSession;
                EngageCallback engageCallback = new EngageCallback(mViewModel);
                reader.startRetrieval(null, null, currentConfig, engageCallback);
            } else if (selectedType == 2) {
                mViewModel.retrievalConfig = deviceEngagement;
                mViewModel.startBle(this);
            } else {
                mViewModel.onError(new DocumentReaderException(900, "DataRetrievalType not supported"));
            }
        } else {
            mViewModel.onError(new DocumentReaderException(900, "DataRetrievalType not supported"));
        }

    }


    /**
     * Handles the end of a read. A call with neither a result nor an error does nothing. The
     * progress text and spinner are cleared first in every other case.
     */
    public final void onConnectionLost(DocumentData result, DocumentReaderException exception) {
        if (result == null && exception == null) {
            return;
        }

        this.progressLabel.setText((CharSequence) null);
        this.loadingBar.setVisibility(View.GONE);
        // For phone NFC with an empty RFID response, the screen shows "connection lost" instead of
        // finishing. All five states are reset, and the view model schedules its own task after
        // the session timeout in seconds: 30 becomes 30000 ms.
        if (!this.viewModel.isBleRetrieval() && ServiceLocator.getHelper().rfidResponseEmpty) {
            BleConnectionHandler mViewModel = this.viewModel;
            mViewModel.permissionState.setValue(null);
            mViewModel.connectState.setValue(null);
            mViewModel.resultState.setValue(null);
            mViewModel.errorState.setValue(null);
            mViewModel.progressState.setValue(null);

            if (!mViewModel.isBleRetrieval()) {
                double timeout = mViewModel.readerSession.functionality.timeoutSeconds;
                mViewModel.uiHandler.postDelayed(new RunnableTask2(25, mViewModel), (long) (timeout * 1000.0));
            }

            this.isChipReadStarted = false;

            // A second task is posted on the main handler after the resource-defined error
            // timeout; onDestroy removes it if the screen goes first.
            RunnableTask2 function1 = new RunnableTask2(23, this);
            long errorTimeout = (long) this.getResources().getInteger(R.integer.reg_rfid_activity_error_timeout);

            this.mainHandler.postDelayed(function1, errorTimeout);

            String errorMessage = this.getString(R.string.strConnectionLost);
            Drawable customError = DocReaderUtils.getCustomDrawable(6,this.getDrawable(R.drawable.reg_ic_error));

            this.resultLabel.setText(errorMessage);
            this.rfidStatusIcon.setImageDrawable(customError);

            // Only animated drawables are started; a static error icon is just shown.
            if (this.rfidStatusIcon.getDrawable() instanceof Animatable) {
                ((Animatable) this.rfidStatusIcon.getDrawable()).start();
            }

            this.statusLayout.setVisibility(View.VISIBLE);
            this.statusLayout.bringToFront();
            return;
        }

        // Any other error finishes with action 4; a plain result finishes with action 0 and no
        // error.
        if (exception != null) {
            ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("Processing finished: finished with 4 action" + ", exception: " + exception);
            this.finishWithResult(4, exception);
            this.readerSession = null;
            return;
        }

        this.finishWithResult(0, null);
    }

    public final void requestMtu() {
        // Nothing is requested while phone NFC is enabled.
        if (this.isNfcAdapterEnabled()) {
            return;
        }
        // When the MTU is already at its maximum, the callback is told 512 directly instead of a
        // request being made.
        if (bleWrapper.isMtuValueMax()) {
            bleCallback.onMtuChanged(512);
        } else {
            bleWrapper.requestMaxMtu();
        }
    }

    public final void animateImages() {
        ((RegulaLogger)DocumentReaderImpl.getInstance().logger).logInfo("setImagesAndAnimate");

        // BLE retrieval shows no NFC animation.
        if (viewModel.isBleRetrieval()) {
            return;
        }

        int duration;
        InvalidationTask animCallback = new InvalidationTask(21, this);
        // Animation runs faster once chip reading has already started
        if (this.isChipReadStarted) {
            // For example, a read already in progress gives 250 ms, and a fresh screen gives 500
            // ms.
            duration = 250;
        } else {
            duration = 500;
        }

        // Posting runs each step after the views are attached and measured. The front image also
        // gets the invalidation callback.
        this.nfcAnimationBack.post(new ViewActionRunnable(duration, 2, this));
        this.nfcAnimationFront.post(new DispatchTask(duration, 5, this, animCallback));
    }

}
