/*
 * Runs the RFID chip-reading screen: it checks that NFC can be used, shows a panel asking the user
 * to turn phone NFC on or off, animates hand hints, and passes a discovered ISO-DEP tag to the
 * core engine for reading. Shared state sits in the TimeoutController view model, whose observable
 * fields onCreate subscribes to and onNewIntent posts into. The needToStopPolling flag is raised
 * on cancel and on permission errors and cleared once a tag intent is handled or a connection
 * starts; releaseBleDevice reads it to decide whether BLE polling stops. onResume reapplies
 * theming, registers the NFC state receiver and refreshes the panel, and onPause undoes the
 * receiver and foreground dispatch.
 */
package com.ralnevio.documentreader.api;

import android.app.Dialog;
import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepTag;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.HashMap;

import unnamed.BleCallback;
import unnamed.BleEventHandler;
import unnamed.ClickHandler;
import unnamed.ColorUtils;
import unnamed.CoroutineConfig;
import unnamed.DispatchTask;
import unnamed.DocumentData;
import unnamed.ErrorHelper;
import unnamed.FieldCopier;
import unnamed.FieldUtils;
import unnamed.GlaresCheckParams;
import unnamed.InvalidationTask;
import unnamed.JsScope;
import unnamed.KClassImpl;
import unnamed.NfcStateReceiver;
import unnamed.NoOpObserver;
import unnamed.Observer2;
import unnamed.PendingCallback;
import unnamed.RegulaLogger;
import unnamed.RegulaUtils;
import unnamed.ReaderConfig;
import unnamed.ReaderUtils;
import unnamed.ReflectionFactoryHolder;
import unnamed.ResourceStrings;
import unnamed.ResultCallback3;
import unnamed.RfidConfig;
import unnamed.RfidEventHandler;
import unnamed.RfidReaderFragment;
import unnamed.RunnableTask;
import unnamed.SharedCache;
import unnamed.SkipClickListener;
import unnamed.TagReadCallback;
import unnamed.TextStyleKey;
import unnamed.TimeoutController;
import unnamed.ViewActionRunnable;
import unnamed.ViewModelFactory;
import unnamed.BuildFlags;
import unnamed.ConfigEditor;
import unnamed.AnimationDurationKey;
import unnamed.DocReaderUtils;
import unnamed.ConnectionTimeoutRunnable;

public class RfidActivity extends BluetoothBaseActivity {

	public static final int INITIAL_STATE = 0;
	public Button enableNfcButton;
	public ImageButton skipButton;
	public ProgressBar loadingBar;
	public ImageView bleStateImage;
	public TextView enableNfcTitle;
	public TextView enableNfcDescription;
	public ImageView enableNfcImage;
	public ImageView nfcAnimationFront;
	public ImageView nfcAnimationBack;
	public ImageView statusIndicator;
	public View statusLayout;
	public TextView progressLabel;
	public TextView hintLabel;
	public TextView statusText;
	public ProgressBar progressBar;
	public View logoLayout;
	/**
	 * True while a chip connection is in progress. setConnecting sets it, and onCreate restores it
	 * from errorEvents so a recreated screen resumes in connecting mode. It also picks the shorter
	 * hand-animation delay.
	 */
	public boolean isConnecting;
	/**
	 * Starts true. releaseBleDevice stops BLE polling only while this is true. It is cleared when
	 * a tag intent is handled or a connection begins, and set again by cancelReading and by a
	 * failed permission check.
	 */
	public boolean needToStopPolling = true;

	public Vibrator vibrator;
	public RfidConfig rfidConfig;
	public RfidReaderFragment readerFragment;
	public View enableNfcLayout;
	public final SharedCache tracker = ServiceLocator.getDocReaderThread();
	/**
	 * Cancelled in setConnecting when the connecting animation replaces the hand hint.
	 */
	public final AnimatorSet pulseAnimatorSet = new AnimatorSet();
	/**
	 * In setConnecting and onPause its listeners are removed before it is cancelled.
	 */
	public final AnimatorSet hintAnimatorSet = new AnimatorSet();
	/**
	 * Registered for NFC adapter state changes in onResume and unregistered in onPause.
	 */
	public final NfcStateReceiver nfcStateReceiver = new NfcStateReceiver(5, this);
	/**
	 * Returned by getBleCallback and removed from bleWrapper in onPause. requestMtu calls it
	 * directly with 512 when the MTU is already at its maximum.
	 */
	public final BleEventHandler bleCallback = new BleEventHandler(this, 2);
	/**
	 * Obtained through the view-model provider in onCreate. Every lifecycle method below that
	 * reads finishEvents depends on it being set.
	 */
	public TimeoutController viewModel;
	public PendingCallback pendingCallback = null;
	/**
	 * Read before super.onCreate and may be null on devices without NFC. isNfcEnabled treats null
	 * as disabled.
	 */
	public NfcAdapter nfcAdapter;
	/** The PIN entry dialog while it is shown. */
	public Dialog pinDialog;

	/**
	 * Returns string value 1 of the current results, or null when no results exist yet. onCreate
	 * compares it with "USA" to pick the hand image.
	 */
	public static String getCountryCode() {
		if (DocumentReaderImpl.getInstance().results != null) {
			return DocumentReaderImpl.getInstance().results.getStringValue(1);
		}
		return null;
	}

	/**
	 * Sets needToStopPolling first so that releaseBleDevice below really stops polling. It then
	 * detaches the tag from the transceiver, empties both glare-check maps, and finishes with code
	 * 3 and no exception.
	 */
	@Override
	public final void cancelReading() {
		needToStopPolling = true;
		ServiceLocator.getTransceiver().nfcTag = null;
		GlaresCheckParams glaresParams = GlaresCheckParams.getInstance();
		((HashMap) glaresParams.pendingRequests).clear();
		((HashMap) glaresParams.pendingResults).clear();
		releaseBleDevice();
		DocumentReaderImpl.getInstance()
			.finishActivityWithError(
				this,
				3,
				null);
	}

	/**
	 * Polling stops only when a wrapper exists and the flag is set. The base release runs in every
	 * case.
	 */
	@Override
	public final void releaseBleDevice() {
		RegulaLogger logger = (RegulaLogger) DocumentReaderImpl.getInstance().logger;
		logger.logInfo("completeUsingBleDevice: isNeedToStopPolling=" + needToStopPolling);
		if (bleWrapper != null && needToStopPolling) {
			logger.logInfo("Stop polling");
			bleWrapper.stopPolling();
		}
		super.releaseBleDevice();
	}

	@Override
	public final BleCallback getBleCallback() {
		return this.bleCallback;
	}

	/**
	 * The base check must pass first. With an adapter present, or in legacy-camera mode, the only
	 * failure is a missing NFC permission, and only outside legacy-camera mode. With no adapter
	 * and no legacy camera, the torch message is used. On any failure it raises the stop flag,
	 * logs, finishes with code 4 and a DocumentReaderException 600, and drops readerFragment.
	 */
	@Override
	public final boolean isReaderInitialized() {
		if (!super.isReaderInitialized()) {
			return false;
		}

		String permissionErrorMessage = null;
		boolean isPermissionError = false;
		if (nfcAdapter != null || ReaderUtils.shouldUseLegacyCamera()) {
			if (!ReaderUtils.shouldUseLegacyCamera()
				&& !FieldCopier.hasPermission(getApplicationContext(), Manifest.permission.NFC)) {
				isPermissionError = true;
				permissionErrorMessage = Manifest.permission.NFC + " permission is missing in the AndroidManifest.xml";
			}
		} else {
			isPermissionError = true;
			permissionErrorMessage = "Please, turn on parameter uvTorchEnable from functionality to read RFID with torch";
		}

		if (isPermissionError) {
			needToStopPolling = true;
			((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo(
				permissionErrorMessage
			);

			DocumentReaderImpl.getInstance().finishActivityWithError(
				this,
				4,
				new DocumentReaderException(600, permissionErrorMessage)
			);
			readerFragment = null;
			return false;
		}

		return true;
	}

	/**
	 * Refreshes the BLE icon and the NFC panel, then defers to the base class when the presenter
	 * is ready. Otherwise it needs a connected wrapper. If the battery level was already requested
	 * it jumps straight to the callback. If not, model 1120 reads the battery and other models
	 * negotiate the MTU through requestMtu.
	 */
	@Override
	public final void notifyDeviceConnected() {
		updateBleState();
		updateNfcState();

		if (ConfigEditor.isReady(viewModel.presenter)) {
			super.notifyDeviceConnected();
			return;
		}

		if (bleWrapper == null || !bleWrapper.isConnected()) {
			return;
		}

		bleStateImage.setImageResource(R.drawable.reg_1110);

		if (batteryValueRequested) {
			bleCallback.onDeviceConnected(null);
			return;
		}

		if (ReaderUtils.isModel1120(bleWrapper)) {
			((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Read battery level");
			bleWrapper.readBatteryLevel();
		} else {
			((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Request new mtu");
			requestMtu();
		}
	}

	/**
	 * Always false. onResume calls startBleService itself, but only in legacy-only mode.
	 */
	@Override
	public final boolean shouldStartBleService() {
		return false;
	}

	/**
	 * Runs on every onResume, so theme colours, typefaces and text sizes are reapplied each time
	 * the screen returns.
	 */
	@Override
	public final void onReaderAction() {

		// Layer 2 is tinted black here and then retinted with the configured progress-bar colour
		// below, so the later filter decides the final look.
		Drawable secondaryProgressDrawable = ((LayerDrawable) progressBar.getProgressDrawable()).getDrawable(2);
		int blackColor = getResources().getColor(R.color.blackText);
		secondaryProgressDrawable.setColorFilter(blackColor, PorterDuff.Mode.SRC);

		// The resolved long is narrowed to int and passed through ColorUtils.withAlpha with 0xFF.
		// It is then applied to the root, status and enable-NFC layouts so they share one
		// background.
		final int bgColor = ColorUtils.withAlpha(
			(int) DocReaderUtils.resolveResourceLong(
				AnimationDurationKey.RFID_PROCESSING_SCREEN_BACKGROUND,
				getResources()),
			0xFF
		);
		findViewById(android.R.id.content).getRootView().setBackgroundColor(bgColor);
		statusLayout.setBackgroundColor(bgColor);
		enableNfcLayout.setBackgroundColor(bgColor);

		LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
		progressDrawable.getDrawable(2).setColorFilter((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_PROCESSING_SCREEN_PROGRESS_BAR, getResources()), PorterDuff.Mode.SRC);
		// Layer 0 uses SRC_OVER while layer 2 uses SRC, so the two layers blend differently with
		// their colours.
		progressDrawable.getDrawable(0).setColorFilter((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_PROCESSING_SCREEN_PROGRESS_BAR_BACKGROUND, getResources()), PorterDuff.Mode.SRC_OVER);
		loadingBar.getIndeterminateDrawable().setColorFilter((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_PROCESSING_SCREEN_LOADING_BAR, getResources()), PorterDuff.Mode.SRC_ATOP);

		hintLabel.getBackground().setTint((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_PROCESSING_SCREEN_HINT_LABEL_BACKGROUND, getResources()));
		hintLabel.setTextColor((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_PROCESSING_SCREEN_HINT_LABEL_TEXT, getResources()));
		progressLabel.setTextColor((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_PROCESSING_SCREEN_PROGRESS_LABEL_TEXT, getResources()));

		statusText.setTextColor((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_PROCESSING_SCREEN_RESULT_LABEL_TEXT, getResources()));
		enableNfcTitle.setTextColor((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_ENABLE_NFC_TITLE_TEXT, getResources()));
		enableNfcDescription.setTextColor((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_ENABLE_NFC_DESCRIPTION_TEXT, getResources()));


		DocReaderUtils.applyTypeface(TextStyleKey.RFID_PROCESSING_SCREEN_HINT_LABEL, this, hintLabel);
		DocReaderUtils.applyTypeface(TextStyleKey.RFID_PROCESSING_SCREEN_PROGRESS_LABEL, this, progressLabel);
		DocReaderUtils.applyTypeface(TextStyleKey.RFID_PROCESSING_SCREEN_RESULT_LABEL, this, statusText);
		DocReaderUtils.applyTypeface(TextStyleKey.RFID_ENABLE_NFC_TITLE_TEXT, this, enableNfcTitle);
		DocReaderUtils.applyTypeface(TextStyleKey.RFID_ENABLE_NFC_DESCRIPTION_TEXT, this, enableNfcDescription);
		DocReaderUtils.applyTypeface(TextStyleKey.RFID_ENABLE_NFC_BUTTON_TEXT, this, enableNfcButton);

		DocReaderUtils.applyTextSize(TextStyleKey.RFID_PROCESSING_SCREEN_HINT_LABEL, this, hintLabel);
		DocReaderUtils.applyTextSize(TextStyleKey.RFID_PROCESSING_SCREEN_PROGRESS_LABEL, this, progressLabel);
		DocReaderUtils.applyTextSize(TextStyleKey.RFID_PROCESSING_SCREEN_RESULT_LABEL, this, statusText);
		DocReaderUtils.applyTextSize(TextStyleKey.RFID_ENABLE_NFC_TITLE_TEXT, this, enableNfcTitle);
		DocReaderUtils.applyTextSize(TextStyleKey.RFID_ENABLE_NFC_DESCRIPTION_TEXT, this, enableNfcDescription);
		DocReaderUtils.applyTextSize(TextStyleKey.RFID_ENABLE_NFC_BUTTON_TEXT, this, enableNfcButton);

		enableNfcButton.setTextColor((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_ENABLE_NFC_BUTTON_TEXT, getResources()));
		enableNfcButton.getBackground().setColorFilter((int) DocReaderUtils.resolveResourceLong(AnimationDurationKey.RFID_ENABLE_NFC_BUTTON_BACKGROUND, getResources()), PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * On a supported hardware revision the logic is reversed: with phone NFC on, the panel asks
	 * the user to disable it, and with NFC off the panel is hidden. Legacy-only mode changes
	 * nothing. In the default path, NFC on hides the panel and starts foreground dispatch only if
	 * the reader is initialized, the permission is held, and the activity is resumed. NFC off
	 * shows the enable prompt.
	 */
	public final void updateNfcState() {
		if (ReaderUtils.isHardwareRevisionSupported(bleWrapper)) {
			if (isNfcEnabled()) {
				setEnableNfcMode(false);
			} else {
				enableNfcLayout.setVisibility(View.GONE);
			}
			return;
		}


		if (ReaderUtils.isLegacyOnly()) {
			return;
		}

		if (isNfcEnabled()) {
			enableNfcLayout.setVisibility(View.GONE);
			if (DocumentReaderImpl.getInstance().isInitialized()
				&& FieldCopier.hasPermission(getApplicationContext(), Manifest.permission.NFC)
				&& this.resumed) {
				BuildFlags.enableNfcForeground(this, nfcAdapter);
			}
		} else {
			setEnableNfcMode(true);
		}
	}

	/**
	 * true shows the "enable NFC" texts and image, false the "disable NFC" ones. The image view's
	 * tag records which drawable id is shown. Click listeners are attached again on each call.
	 */
	public final void setEnableNfcMode(boolean isNFCEnabled) {
		enableNfcLayout.setVisibility(View.VISIBLE);
		if (isNFCEnabled) {
			enableNfcImage.setImageDrawable(
				DocReaderUtils.getCustomDrawable(2, getResources().getDrawable(R.drawable.reg_enable_nfc, null))
			);
			enableNfcImage.setTag(R.drawable.reg_enable_nfc);
			enableNfcDescription.setText(getString(R.string.strEnableNfcDescription));
			enableNfcTitle.setText(getString(R.string.strPleaseEnableNfc));
			enableNfcButton.setText(getString(R.string.strEnableNFC));
		} else {
			enableNfcImage.setImageDrawable(
				DocReaderUtils.getCustomDrawable(3, getResources().getDrawable(R.drawable.reg_disable_nfc, null))
			);
			enableNfcImage.setTag(R.drawable.reg_disable_nfc);
			enableNfcDescription.setText(getString(R.string.strDisableNfcDescription));
			enableNfcTitle.setText(getString(R.string.strPleaseDisableNfc));
			enableNfcButton.setText(getString(R.string.strDisableNFC));

		}

		// enableNfcButton itself has id rfidEnableBtn, and View.findViewById checks the view
		// itself first, so this is the same button.
		Button enableBtn = enableNfcButton.findViewById(R.id.rfidEnableBtn);
		enableBtn.setOnClickListener(new ClickHandler(14, this));

		// Uses SkipClickListener variant 1, while onCreate installs variant 0 on the same button.
		skipButton.setOnClickListener(new SkipClickListener(this, 1));
	}


	/**
	 * Builds an animator on the front image. Alpha goes 0 to 1, X moves from its current value to
	 * -translationX, and Y runs from three times initialY down to initialY; for example, initialY
	 * 40 animates Y from 120 to 40.
	 */
	public final ObjectAnimator createHintAnimator(float initialY, float translationX) {
		PropertyValuesHolder propertyValuesHolderTranslateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -translationX);
		PropertyValuesHolder propertyValuesHolderTranslateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, initialY * 3f, initialY);
		PropertyValuesHolder propertyValuesHolderAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f);
		return ObjectAnimator.ofPropertyValuesHolder(nfcAnimationFront, propertyValuesHolderAlpha, propertyValuesHolderTranslateX, propertyValuesHolderTranslateY);
	}

	/**
	 * Only shows the icon, and only in legacy-only mode when there is no connected wrapper or the
	 * revision is supported. Hiding happens in onCreate.
	 */
	public final void updateBleState() {
		if ((bleWrapper == null || !bleWrapper.isConnected() || ReaderUtils.isHardwareRevisionSupported(bleWrapper))
			&& ReaderUtils.isLegacyOnly()) {
			bleStateImage.setVisibility(View.VISIBLE);
		}
	}

	public final boolean isNfcEnabled() {
		return nfcAdapter != null && nfcAdapter.isEnabled();
	}

	/**
	 * A failed registration is logged rather than thrown. onPause tolerates unregistering a
	 * receiver that never got registered.
	 */
	public final void registerNfcReceiver() {
		try {
			IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
			registerReceiver(nfcStateReceiver, filter);
		} catch (Exception e) {
			((RegulaLogger) DocumentReaderImpl.getInstance().logger).logSevereError(e);
		}
	}

	/**
	 * Does nothing while phone NFC is on. Otherwise an MTU already at maximum is reported straight
	 * to the callback as 512, which skips a negotiation round-trip. bleWrapper must be non-null;
	 * notifyDeviceConnected checks this before calling.
	 */
	public final void requestMtu() {
		if (isNfcEnabled()) {
			return;
		}
		if (bleWrapper.isMtuValueMax()) {
			bleCallback.onMtuChanged(512);
		} else {
			bleWrapper.requestMaxMtu();
		}
	}

	/**
	 * Resets the screen to its waiting state: progress text cleared, hint set, status hidden, and
	 * the right-hand image on the front view, tagged with its id, before the animation restarts.
	 */
	public final void showPlacePhoneHint() {
		String hintText = ResourceStrings.resolveString(this, R.string.strPlacePhoneOnDoc);
		if (ReaderUtils.isPreviewEnabled()) {
			skipButton.setVisibility(View.VISIBLE);
		}
		progressLabel.setText(null);
		hintLabel.setText(hintText);
		statusLayout.setVisibility(View.GONE);
		nfcAnimationFront.setImageResource(R.drawable.reg_right_hand);
		nfcAnimationFront.setTag(R.drawable.reg_right_hand);

		startHandAnimation();
	}

	/**
	 * Passes startDelay to both runnables, which are posted to the back and front image views'
	 * queues. The front one also gets the InvalidationTask. The delay is 250 while connecting and
	 * 500 otherwise.
	 */
	public final void startHandAnimation() {
		InvalidationTask task = new InvalidationTask(24, this);

		int startDelay = isConnecting ? 250 : 500;

		nfcAnimationBack.post(new ViewActionRunnable(startDelay, 4, this));
		nfcAnimationFront.post(new DispatchTask(startDelay, 6, this, task));
	}

	/**
	 * Vibrates only on a false-to-true change, so repeated true calls stay silent. A
	 * SecurityException from the vibrator is logged, not thrown.
	 */
	public final void setConnecting(boolean connecting) {
		if (!isConnecting && connecting) {
			try {
				vibrator.vibrate(getResources().getInteger(R.integer.rfid_vibrate_duration));
			} catch (SecurityException e) {
				((RegulaLogger) DocumentReaderImpl.getInstance().logger).logSevere("VIBRATE SecurityException: " + e.getMessage());
			}
		}
		isConnecting = connecting;
		if (isConnecting) {
			ConnectionTimeoutRunnable task = new ConnectionTimeoutRunnable(this, 0);
			// Cleared so that releasing the BLE device during an active connection leaves polling
			// running.
			needToStopPolling = false;
			mainHandler.removeCallbacks(task);
			progressLabel.setText(getString(R.string.strEstablishingConnection));
			skipButton.setVisibility(View.INVISIBLE);
			statusLayout.setVisibility(View.GONE);
			// Removing listeners before cancel keeps cancel from delivering onAnimationCancel and
			// onAnimationEnd to them, which could otherwise restart the hint.
			hintAnimatorSet.removeAllListeners();
			pulseAnimatorSet.cancel();
			hintAnimatorSet.cancel();
			nfcAnimationFront.setImageResource(R.drawable.reg_rfid_progress_animation);
			// Only an Animatable drawable can be started. Any other drawable just shows as a still
			// image.
			if (nfcAnimationFront.getDrawable() instanceof Animatable) {
				((Animatable) nfcAnimationFront.getDrawable()).start();
			}
			hintLabel.setText(getString(R.string.hint_stayStill));
		} else {
			// Leaving connecting mode puts back the skip button (in preview mode) and the hand
			// hint.
			if (ReaderUtils.isPreviewEnabled()) {
				skipButton.setVisibility(View.VISIBLE);
			}
			startHandAnimation();
		}
	}

	@Override
	public final void onBackPressed() {
		// Back press goes through cancelReading, so it uses the same cleanup and error code 3 as a
		// cancel.
		cancelReading();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Fetched before the base onCreate runs so the adapter is already set during it.
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			rfidConfig = intent.getParcelableExtra("rfidConfig");
		}

		// A finish the base class asked for stops setup here, before any view is bound.
		if (finishRequested) {
			return;
		}

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		ResultCallback3 callback = DocumentReaderImpl.getInstance().currentCallback;
		// Kept only when the active callback is an RfidReaderFragment. onNewIntent forwards each
		// intent to it.
		if (callback instanceof RfidReaderFragment) {
			this.readerFragment = (RfidReaderFragment) callback;
		}

		setContentView(R.layout.reg_activity_rfid);

		ReaderUtils.getDefaultMode();
		ReaderUtils.getDefaultMode();
		ReaderUtils.getDefaultMode();
		ReaderUtils.getDefaultMode();

		enableNfcLayout = findViewById(R.id.enableNfcLayout);
		enableNfcTitle = enableNfcLayout.findViewById(R.id.enableNfcTextView);

		enableNfcDescription = enableNfcLayout.findViewById(R.id.rfidEnableTextView);
		enableNfcButton = findViewById(R.id.rfidEnableBtn);
		enableNfcImage = enableNfcLayout.findViewById(R.id.rfidEnableImageView);

		skipButton = (ImageButton) findViewById(R.id.skipRfidBtn);

		progressBar = (ProgressBar) findViewById(R.id.rfidProgress);
		loadingBar = (ProgressBar) findViewById(R.id.loadingPb);
		bleStateImage = findViewById(R.id.bleStateIv);

		if (!ReaderUtils.isPreviewEnabled()) {
			skipButton.setVisibility(View.INVISIBLE);
		}

		statusLayout = findViewById(R.id.statusLayout);
		statusText = findViewById(R.id.rfidStatusText);
		progressLabel = findViewById(R.id.rfidStatus);
		hintLabel = findViewById(R.id.rfidStatusTextView);
		hintLabel.setText(getString(R.string.strPlacePhoneOnDoc));
		nfcAnimationBack = findViewById(R.id.nfcAnimationBack);
		nfcAnimationFront = findViewById(R.id.nfcAnimationFront);

		statusIndicator = findViewById(R.id.rfidStatusIndicator);
		logoLayout = findViewById(R.id.regulaLogoLayout);

		ViewModelFactory viewModelFactory = new ViewModelFactory(DocumentReaderImpl.getInstance());
		JsScope viewModelProvider = new JsScope(this.getViewModelStore(), viewModelFactory, this.getDefaultViewModelCreationExtras());

		KClassImpl modelClass = ReflectionFactoryHolder.getKClass(TimeoutController.class);
		String canonicalName = modelClass.getCanonicalName();
		// The view model is keyed by the default-key prefix plus the canonical name. A class with
		// no canonical name cannot be keyed, and the error at the end is raised.
		if (canonicalName != null) {
			viewModel = (TimeoutController) viewModelProvider.getViewModel(
				modelClass,
				"androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
			);
			DocumentData results = DocumentReaderImpl.getInstance().results;
			viewModel.session = results;
			ReaderConfig config = viewModel.reader.deviceState;
			Boolean rfidProcessing = config.rfidEnabled;
			String licenseKey = config.licenseKey;
			int documentType = FieldUtils.resolveType(results);
			String path = config.documentType;
			DocumentData session = viewModel.session;
			boolean startProcessing = false;
			boolean isROU = session != null && "ROU".equals(session.getStringValue(1));
			// Precedence gives (isROU && documentType == 0) || path starting with "IDROU". For
			// example, country "ROU" with type 0 qualifies, and so does any documentType string
			// beginning "IDROU", whatever the country.
			boolean isROUDocument = isROU && documentType == 0 || path.startsWith("IDROU");
			// startProcessing needs all three: rfidEnabled true, no licenseKey, and a qualifying
			// document.
			if ((rfidProcessing != null && rfidProcessing) && licenseKey == null && isROUDocument) {
				startProcessing = true;
			}

			Observer2 observer = viewModel.finishEvents;

			Boolean currentValue = (Boolean) observer.getValue();
			// The value is written only when it is unset or differs, which avoids a redundant
			// notification to finishEvents observers.
			if (currentValue == null || currentValue != startProcessing) {
				observer.setValue(startProcessing);
			}
			// onNewIntent posts true to errorEvents when a tag arrives, so this restores
			// connecting mode after recreation.
			this.isConnecting = Boolean.TRUE.equals(viewModel.errorEvents.getValue()) ? true : false;
			logoLayout.setVisibility(DocumentReaderImpl.getInstance().config.showLogo ? View.VISIBLE : View.INVISIBLE);
			bleStateImage.setVisibility(View.INVISIBLE);

			// Type 2 with country "USA" uses the USA hand image. Type 2 with any other country
			// uses the passport image. Every other type uses the ID image.
			int type = FieldUtils.resolveType(DocumentReaderImpl.getInstance().results);
			String code = getCountryCode();
			if (code != null && type == 2 && code.equals("USA")) {
				nfcAnimationBack.setImageResource(R.drawable.reg_left_hand_usa);
				nfcAnimationBack.setTag(R.drawable.reg_left_hand_usa);
			} else if (type == 2) {
				nfcAnimationBack.setImageResource(R.drawable.reg_left_hand_pass);
				nfcAnimationBack.setTag(R.drawable.reg_left_hand_pass);
			} else {
				nfcAnimationBack.setImageResource(R.drawable.reg_left_hand_id);
				nfcAnimationBack.setTag(R.drawable.reg_left_hand_id);
			}

			if (isConnecting) {
				setConnecting(true);
			}

			skipButton.setOnClickListener(new SkipClickListener(this, 0));
			// Each RfidEventHandler takes an index that selects which event it handles.
			// successEvents gets a no-op observer.
			viewModel.errorEvents.observe(this, new RfidEventHandler(this, 1));
			viewModel.initialState.observe(this, new RfidEventHandler(this, 2));
			viewModel.pendingEvents.observe(this, new RfidEventHandler(this, 3));
			viewModel.cancelEvents.observe(this, new RfidEventHandler(this, 4));
			viewModel.successEvents.observe(this, new NoOpObserver(1));
			viewModel.progressEvents.observe(this, new RfidEventHandler(this, 5));
			viewModel.resultEvents.observe(this, new RfidEventHandler(this, 6));
			viewModel.dismissEvents.observe(this, new RfidEventHandler(this, 7));
			viewModel.retryEvents.observe(this, new RfidEventHandler(this, 8));
			viewModel.finishEvents.observe(this, new RfidEventHandler(this, 0));

			RegulaUtils.attachStateListeners(
				hintLabel,
				progressLabel,
				skipButton
			);
			return;
		}
		ErrorHelper.raise("Local and anonymous classes can not be ViewModels");
	}

	/**
	 * Drops every pending main-handler callback so none runs after destruction, and clears the
	 * reader's backend callback.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		mainHandler.removeCallbacksAndMessages(null);
		DocumentReaderImpl.getInstance().backendCallback = null;

	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onNewIntent");

		String action = intent.getAction();
		boolean shouldTreatAsTag = action != null
			&& action.equals(NfcAdapter.ACTION_TECH_DISCOVERED);

		((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Intent received");

		// The fragment is told about every intent, tag or not, before any tag handling.
		if (readerFragment != null) {
			readerFragment.handleNewIntent();
		}

		IUniversalNfcTag receivedTag;

		if (shouldTreatAsTag) {
			String nfcAction = intent.getAction();
			((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("NfcAdapter.ACTION: " + nfcAction);
			if (nfcAction == null || !nfcAction.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
				needToStopPolling = false;
				return;
			}
			((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Chip reading started!");

			Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("nfcTag extracted from NfcAdapter.EXTRA_TAG");

			// With no tag, or a tag without ISO-DEP, it returns early and only clears the stop
			// flag.
			if (nfcTag == null) {
				needToStopPolling = false;
				return;
			}

			IsoDep isoDep = IsoDep.get(nfcTag);
			((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("IsoDep.get(nfcTag) successful");

			if (isoDep == null) {
				needToStopPolling = false;
				return;
			}

			((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Passing to fragment");

			// The read timeout comes from rfidConfig. With no config it is -1.0F.
			receivedTag = new IsoDepTag(isoDep, this.rfidConfig != null ? this.rfidConfig.readTimeout : -1.0F);
		} else {
			// Intents that are not tech-discovered reuse the presenter as the tag source.
			receivedTag = viewModel.presenter;
		}

		TimeoutController viewModel = this.viewModel;

		// Clears the view model's pending callbacks and posts true to errorEvents, which marks
		// reading as started for observers and for onCreate.
		viewModel.mainHandler.removeCallbacksAndMessages(null);
		viewModel.errorEvents.postValue(true);

		DocumentReaderImpl reader = (DocumentReaderImpl) viewModel.reader;

		TagReadCallback callback = new TagReadCallback(viewModel);
		// Only when CoroutineConfig.canProcess accepts does the transceiver get the callback and
		// tag. The engine task with code 13 is queued only if the core is not already processing,
		// so a second intent during a read does not start another one.
		if (CoroutineConfig.canProcess(callback, false, receivedTag)) {
			UniversalDataTransceiver transceiver = ServiceLocator.getTransceiver();
			if (transceiver != null) {
				transceiver.requestHandler = callback;
				transceiver.nfcTag = receivedTag;
			}

			if (!reader.core.processing) {
				ServiceLocator.getHelper().rfidResponseEmpty = false;

				CoreEngine engine = reader.core;
				ImageDataTask command = new ImageDataTask(reader, callback, transceiver);
				((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Processing read rfid started");
				engine.executor.execute(new RunnableTask(engine, receivedTag, command, 13));
			}
		}
		// Cleared on every path that reaches here, so a later releaseBleDevice leaves polling
		// running.
		needToStopPolling = false;
	}

	@Override
	public final void onPause() {
		super.onPause();
		((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onPause");

		// Foreground dispatch is disabled only when NFC is on, the permission is held, and the
		// adapter exists, which are the conditions for it having been enabled.
		if (isNfcEnabled()) {
			if (FieldCopier.hasPermission(getApplicationContext(), Manifest.permission.NFC) && nfcAdapter != null) {
				nfcAdapter.disableForegroundDispatch(this);
				((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("NFC adapter dispatch disabled");
			}
		}

		try {
			// This throws if the receiver was never registered. The exception is logged only when
			// finishEvents holds true.
			unregisterReceiver(nfcStateReceiver);
		} catch (Exception e) {
			Boolean isFinishing = (Boolean) viewModel.finishEvents.getValue();
			if (isFinishing != null && isFinishing) {
				((RegulaLogger) DocumentReaderImpl.getInstance().logger).logSevereError(e);
			}
		}

		if (bleWrapper != null) {
			bleWrapper.removeCallback(this.bleCallback);
		}

		AnimatorSet animator = hintAnimatorSet;
		animator.removeAllListeners();
		animator.cancel();

		((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("OnPause: all reg_done");
	}

	@Override
	public final void onResume() {
		super.onResume();
		((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onResume");

		// Theming is reapplied before the finish check, so it runs even on a finishing screen.
		onReaderAction();

		Boolean isFinishing = (Boolean) viewModel.finishEvents.getValue();

		// A finishing screen skips receiver registration and NFC updates. onPause tolerates the
		// missing registration.
		if (isFinishing != null && isFinishing) {
			return;
		}

		registerNfcReceiver();
		updateNfcState();

		// Legacy-only mode starts the BLE service here, because shouldStartBleService reports
		// false.
		if (ReaderUtils.isLegacyOnly()) {
			startBleService();
		}
	}
}
