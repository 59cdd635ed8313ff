/*
 * Builds the advanced settings screen as one flat list of headers, dividers, switches, number,
 * text and choice rows, and shows it in a RecyclerView. Each row gets its own supplier/handler
 * pair that reads and writes a setting. Some rows appear only when a condition holds: a capture
 * option needs a scenario name starting with "Locate", and a face service row depends on the
 * verification model. Camera preview sizes load on a background thread once camera permission is
 * granted, either in onCreate or after the permission result. Otherwise a single stored or default
 * size is shown. On pause, the reader's process parameters and RFID scenario are saved to the
 * "preferences" file.
 */
package com.ralnevio.documentreader.demo;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool;

import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ActionRequest;
import unnamed.ActivityHost;
import unnamed.ActivityWrapper;
import unnamed.AppSingletons;
import unnamed.AuthRequest;
import unnamed.CameraStarter;
import unnamed.ContinuationUtils;
import unnamed.DataStoreOps;
import unnamed.DialogClickHandler;
import unnamed.DialogButtonListener;
import unnamed.DialogFactory;
import unnamed.DocReaderUtils;
import unnamed.EmptyLists;
import unnamed.FooterItem;
import unnamed.HeaderItem;
import unnamed.IndexedItem;
import unnamed.IntHolder;
import unnamed.ItemRequest;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.ListFactory;
import unnamed.ListItem;
import unnamed.NumberSetting;
import unnamed.ObjectWrapper;
import unnamed.Payload;
import unnamed.Position;
import unnamed.PreviewSize;
import unnamed.ReaderConfig2;
import unnamed.SampleBuffer;
import unnamed.SettingsDivider;
import unnamed.SettingsGetter;
import unnamed.SettingsItem;
import unnamed.SettingsListener;
import unnamed.SettingsPreferenceHandler;
import unnamed.SettingsPreferenceSupplier;
import unnamed.SettingsSection;
import unnamed.SettingsSetter;
import unnamed.StringUtils;
import unnamed.SwitchSetting;
import unnamed.SwitchedSupplier;
import unnamed.TextSetting;
import unnamed.ToggleSetting;
import unnamed.VerificationViewModel;
import unnamed.ListAdapter;
import unnamed.Binding;
import unnamed.LazyHolder;
import unnamed.SettingsViewModel;
import unnamed.DataStoreKeys;
import unnamed.ServiceContainer;
import unnamed.Injector;
import unnamed.Action;

public final class SettingsAdvancedActivity extends ActivityHost implements Serializable {

    public static final int INITIAL_VALUE = 0;

    public static final int INITIAL_INDEX = 0;
    /** The settings' model, from the app's object graph. */
    public final LazyHolder viewModel$delegate = DialogFactory.lazy(LazyMode.SYNCHRONIZED,
            (Action) () -> ((Injector) ((ServiceContainer) DataStoreKeys.koinContext.koin).rootScope).get(SettingsViewModel.class));
    /**
     * Stays null until onCreate gets past the init check; every later read checks it and throws
     * through reportMissing if it is still null.
     */
    public transient Binding binding;
    public transient SharedPreferences preferences;
    /**
     * Resolved once, under synchronization, through ActivityWrapper. onCreate reads it as a
     * VerificationViewModel to decide whether the face service row is added.
     */
    public final LazyValue viewModelLazy;

    /**
     * Holds the rows in display order; the same list instance is handed to the ListAdapter at the
     * end of onCreate.
     */
    public final transient ArrayList items;
    public final ArrayList previewItems;
    /**
     * Size of the row list just before the camera-dependent rows are appended; it is passed to
     * startCameraLoad from onCreate and from the permission callback.
     */
    public int itemCount;
    /**
     * Starts as the shared empty list, so containsPreviewSize returns false until a real list of
     * sizes is assigned.
     */
    public List previewSizes;

    public SettingsAdvancedActivity() {
        viewModelLazy = DialogFactory.lazy(LazyMode.SYNCHRONIZED, new ActivityWrapper(this, 6));
        items = new ArrayList();
        previewItems = new ArrayList();
        previewSizes = EmptyLists.INSTANCE;
    }

    /**
     * Builds the locale's SHORT date pattern (style 3) in upper case and compares it with the
     * reader's configured dateFormat. Any configured value that differs is returned unchanged;
     * only on a match is the locale pattern rebuilt and returned. For example, if the configured
     * value equals the upper-cased locale pattern, the recomputed pattern is returned; any custom
     * format comes back as is.
     */
    public static String getDateFormat() {
        DateFormat dateInstance = DateFormat.getDateInstance(3, Locale.getDefault());
        dateInstance.getClass();
        String upperCase = ((SimpleDateFormat) dateInstance).toLocalizedPattern().toUpperCase(Locale.getDefault());
        upperCase.getClass();
        String dateFormat = ReaderFacade.instance().processParams.dateFormat;
        if (!ContinuationUtils.isEqual(dateFormat, upperCase)) {
            return dateFormat;
        }
        String upperCase2 = ((SimpleDateFormat) DateFormat.getDateInstance(3, Locale.getDefault())).toLocalizedPattern().toUpperCase();
        ReaderConfig2.getDefaultMeasureSystem();
        return upperCase2;
    }

    /**
     * Linear scan for an exact width and height match. Example: with a 1920x1080 entry, (1920,
     * 1080) returns true, while (1920, null) returns false without scanning.
     */
    public final boolean containsPreviewSize(Integer num, Integer num2) {
        if (num != null && num2 != null) {
            for (PreviewSize previewSize : (List<PreviewSize>) previewSizes) {
                if (previewSize.width == num.intValue() && previewSize.height == num2.intValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If base initialisation did not pass, nothing is inflated and binding and preferences
        // stay null.
        if (!this.initPassed) {
            return;
        }
        Binding inflate = Binding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(inflate.root);
        setTitle(R.string.strAdvancedSettings);
        // Mode 0 is MODE_PRIVATE; the "preferences" file is the same one onPause and
        // startCameraLoad read and write.
        SharedPreferences sharedPreferences = getSharedPreferences("preferences", 0);
        sharedPreferences.getClass();
        preferences = sharedPreferences;
        // Rows are appended strictly in on-screen order. Positions TOP and BOTTOM mark the first
        // and last rows of a group between headers, and a divider separates neighbouring rows.
        ArrayList arrayList = items;
        arrayList.add(new HeaderItem(null));
        arrayList.add(new ToggleSetting(R.string.strDebug, Position.SINGLE, new SettingsListener(this, 0), null));
        arrayList.add(new HeaderItem(R.string.strVisualSettings));
        arrayList.add(new SwitchSetting(R.string.strFlashlight, new SettingsPreferenceSupplier(this, 1), new SettingsPreferenceHandler(this, 6), null, Position.TOP, (Integer) R.string.strFlashlightDescription, 8));
        arrayList.add(new SettingsDivider());
        arrayList.add(new SwitchSetting(R.string.strShowCaptureButton, new SettingsPreferenceSupplier(this, 5), new SettingsPreferenceHandler(this, 11), null, null, (Integer) R.string.strShowCaptureButtonDesc, 24));
        arrayList.add(new SettingsDivider());
        arrayList.add(new SwitchSetting(R.string.strShowCameraSwitchBtn, new SettingsPreferenceSupplier(this, 11), new SettingsPreferenceHandler(this, 14), null, null, (Integer) R.string.strShowCameraSwitchBtnDesc, 24));
        arrayList.add(new SettingsDivider());
        arrayList.add(new SwitchSetting(R.string.strShowHintMessages, new SettingsPreferenceSupplier(this, 12), new SettingsPreferenceHandler(this, 15), null, null, (Integer) R.string.strShowHintMessagesDesc, 24));
        arrayList.add(new SettingsDivider());
        arrayList.add(new SwitchSetting(R.string.strHelpAnimation, new SettingsPreferenceSupplier(this, 13), new SettingsPreferenceHandler(this, 4), null, Position.BOTTOM, (Integer) R.string.strHelpAnimationDesc, 8));
        arrayList.add(new HeaderItem(null));
        arrayList.add(new NumberSetting(R.string.strTimeout, new SettingsGetter(17), new SettingsSetter(20), "20", Position.TOP, (Integer) R.string.strTimeoutDesc));
        arrayList.add(new SettingsDivider());
        arrayList.add(new NumberSetting(R.string.strTimeoutFirstDetect, new SettingsGetter(20), new SettingsSetter(22), "5", (Integer) R.string.strTimeoutFirstDetectDesc, 16));
        arrayList.add(new SettingsDivider());
        arrayList.add(new NumberSetting(R.string.strTimeoutFirstDocType, new SettingsGetter(21), new SettingsSetter(23), "3", Position.BOTTOM, (Integer) R.string.strTimeoutFirstDocTypeDesc));
        arrayList.add(new HeaderItem(null));
        arrayList.add(new SwitchSetting(R.string.strMotionControl, new SettingsPreferenceSupplier(this, 15), new SettingsPreferenceHandler(this, 17), null, Position.TOP, (Integer) R.string.strMotionControlDesc, 8));
        arrayList.add(new SettingsDivider());
        arrayList.add(new SwitchSetting(R.string.strSkipFocusingFrames, new SettingsPreferenceSupplier(this, 0), new SettingsPreferenceHandler(this, 0), null, null, (Integer) R.string.strSkipFocusingFramesDesc, 24));
        ArrayList arrayList2 = new ArrayList();
        // Each capture mode value becomes an IndexedItem carrying its array index, followed by a
        // divider. Three values, for example, give six entries with indices 0, 1 and 2.
        String[] stringArray = getResources().getStringArray(R.array.captureModeValues);
        stringArray.getClass();
        for (int i = 0; i < stringArray.length; i++) {
            String str2 = stringArray[i];
            str2.getClass();
            arrayList2.add(new IndexedItem(i, str2));
            arrayList2.add(new SettingsDivider());
        }
        arrayList.add(new SettingsDivider());
        arrayList.add(new ItemRequest(R.string.strCaptureModeValues, arrayList2, new SettingsPreferenceSupplier(this, 2), new SettingsPreferenceHandler(this, 1), null, Integer.valueOf(R.string.strCaptureModeValuesDesc), null, 176));
        // Stops at the first scenario whose name starts with "Locate". The capture-on-bounds
        // switch is added only when such a scenario exists, so the rows after it shift by two when
        // it is present.
        ArrayList pendingQueue = ReaderFacade.instance().scenarios;
        Iterator it = pendingQueue.iterator();
        boolean z = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String str3 = ((AuthRequest) it.next()).name;
            str3.getClass();
            if (StringUtils.startsWith(str3, "Locate")) {
                z = true;
                break;
            }
        }
        if (z) {
            arrayList.add(new SettingsDivider());
            arrayList.add(new SwitchSetting(R.string.strCaptureImageOnBounds, new SettingsGetter(13), new SettingsPreferenceHandler(this, 2), null, null, (Integer) R.string.strCaptureImageOnBoundsDesc, 24));
        }
        arrayList.add(new SettingsDivider());
        // Recorded before any camera-dependent row, so it is the index where the preview-size
        // section goes in the no-permission branch.
        itemCount = arrayList.size();
        // A result of 0 is PERMISSION_GRANTED, so sizes are loaded from the camera right away.
        // Otherwise no camera is opened, and the section shows only the stored or default size.
        if (AppSingletons.checkPermission(this, "android.permission.CAMERA") == 0) {
            startCameraLoad(itemCount, true, false);
        } else {
            SharedPreferences sharedPreferences2 = preferences;
            if (sharedPreferences2 == null) {
                ContinuationUtils.reportMissing("pref");
                throw null;
            }
            Integer cameraPreviewWidth = DocReaderUtils.getCameraPreviewWidth(sharedPreferences2);
            SharedPreferences sharedPreferences3 = preferences;
            if (sharedPreferences3 == null) {
                ContinuationUtils.reportMissing("pref");
                throw null;
            }
            Integer cameraPreviewHeight = DocReaderUtils.getCameraPreviewHeight(sharedPreferences3);
            ObjectWrapper objectWrapper = new ObjectWrapper();
            // Defaults to "1920x1080" and is replaced only when both stored width and height
            // exist. For example, 1280 and 720 give "1280x720", while a width with no height keeps
            // the default.
            objectWrapper.value = "1920x1080";
            if (cameraPreviewWidth != null && cameraPreviewHeight != null) {
                objectWrapper.value = cameraPreviewWidth + "x" + cameraPreviewHeight;
            }
            String str4 = (String) objectWrapper.value;
            str4.getClass();
            SettingsItem previewItem = new SettingsItem();
            previewItem.text = str4;
            arrayList.add(new SettingsSection(R.string.strPreviewSizes, ListFactory.listOf(new ListItem[]{previewItem}), new SwitchedSupplier(8, objectWrapper), new SettingsSetter(15), (Integer) R.string.strPreviewSizesDesc, new Payload(new SettingsPreferenceHandler(this, 3)), 16));
        }
        arrayList.add(new SettingsDivider());
        arrayList.add(new SwitchSetting(R.string.strEnableZoom, new SettingsPreferenceSupplier(this, 3), new SettingsPreferenceHandler(this, 5), null, null, (Integer) R.string.strEnableZoomDesc, 24));
        arrayList.add(new SettingsDivider());
        arrayList.add(new NumberSetting(R.string.strZoomLevel, new SettingsGetter(14), new SettingsPreferenceHandler(this, 7), "1", (Integer) R.string.strZoomLevelDesc, 16));
        arrayList.add(new SettingsDivider());
        // Built the same way as the capture mode choices: the index of each array entry is paired
        // with its text, and each entry is followed by a divider.
        ArrayList arrayList3 = new ArrayList();
        String[] stringArray2 = getResources().getStringArray(R.array.cameraApiValues);
        stringArray2.getClass();
        for (int i2 = 0; i2 < stringArray2.length; i2++) {
            String str5 = stringArray2[i2];
            str5.getClass();
            arrayList3.add(new IndexedItem(i2, str5));
            arrayList3.add(new SettingsDivider());
        }
        arrayList.add(new ItemRequest(R.string.strCameraApi, arrayList3, new SettingsPreferenceSupplier(this, 4), new SettingsPreferenceHandler(this, 8), Position.BOTTOM, null, null, 224));
        arrayList.add(new HeaderItem(null));
        arrayList.add(new SwitchSetting(R.string.strCropImage, new SettingsGetter(15), new SettingsSetter(16), null, Position.TOP, (Integer) R.string.strCropImageDesc, 8));
        arrayList.add(new SettingsDivider());
        arrayList.add(new ActionRequest(R.string.strMinDPI, new SettingsGetter(16), new SettingsSetter(17), "100", (Integer) R.string.strMinDPIDesc));
        arrayList.add(new SettingsDivider());
        arrayList.add(new ActionRequest(R.string.strPerspectiveAngle, new SettingsGetter(18), new SettingsSetter(18), "0", (Integer) R.string.strPerspectiveAngleDesc));
        arrayList.add(new SettingsDivider());
        arrayList.add(new SwitchSetting(R.string.strIntegralImage, new SettingsGetter(19), new SettingsSetter(19), null, null, (Integer) R.string.strIntegralImageDesc, 24));
        arrayList.add(new SettingsDivider());
        arrayList.add(new ToggleSetting(R.string.strImageQuality, Position.BOTTOM, new SettingsListener(this, 1), Integer.valueOf(R.string.strImageQualityDesc)));
        arrayList.add(new HeaderItem(null));
        // Date formats become plain text items with no index, each followed by a divider; the
        // chosen entry is read and written through supplier 6 and handler 9.
        String[] stringArray3 = getResources().getStringArray(R.array.dateFormats);
        stringArray3.getClass();
        ArrayList arrayList4 = new ArrayList();
        for (String str6 : stringArray3) {
            str6.getClass();
            SettingsItem dateItem = new SettingsItem();
            dateItem.text = str6;
            arrayList4.add(dateItem);
            arrayList4.add(new SettingsDivider());
        }
        arrayList.add(new SettingsSection(R.string.strDateFormat, arrayList4, new SettingsPreferenceSupplier(this, 6), new SettingsPreferenceHandler(this, 9), null, null, 96));
        arrayList.add(new SettingsDivider());
        arrayList.add(new TextSetting(R.string.strDocumentFilter, new SettingsPreferenceSupplier(this, 7), new SettingsSetter(21), "-274257313, -2004898043", Integer.valueOf(R.string.strDocumentFilterDesc), 16));
        arrayList.add(new SettingsDivider());
        arrayList.add(new TextSetting(R.string.strCustomParams, new SettingsPreferenceSupplier(this, 8), new SettingsPreferenceHandler(this, 10), "{\"key1\": \"value1\", \"key2\": \"true\"}", Position.BOTTOM, (Integer) R.string.strCustomParamsDesc));
        // The face service row and its header are added only when the verification model reports
        // it as enabled; otherwise the list goes straight to the exposure group.
        if (DataStoreOps.isEnabled((VerificationViewModel) viewModelLazy.getValue())) {
            arrayList.add(new HeaderItem(null));
            arrayList.add(new TextSetting(R.string.strFaceServiceURL, new SettingsPreferenceSupplier(this, 9), new SettingsPreferenceHandler(this, 12), "https://faceapi.example", (Integer) null, 32));
        }
        arrayList.add(new HeaderItem(null));
        arrayList.add(new NumberSetting(R.string.strExposure, new SettingsPreferenceSupplier(this, 10), new SettingsPreferenceHandler(this, 13), "1.5", (Integer) null, 32));
        // The footer is always the last row.
        arrayList.add(new FooterItem());
        Binding binding2 = binding;
        if (binding2 == null) {
            ContinuationUtils.reportMissing("binding");
            throw null;
        }
        // Turn off view recycling for view type 4
        RecycledViewPool recycledViewPool = binding2.recyclerView.getRecycledViewPool();
        SampleBuffer scrapData = recycledViewPool.a(4);
        scrapData.bufferSize = 0;
        ArrayList arrayList5 = scrapData.samples;
        while (arrayList5.size() > 0) {
            arrayList5.remove(arrayList5.size() - 1);
        }
        Binding binding3 = binding;
        if (binding3 == null) {
            ContinuationUtils.reportMissing("binding");
            throw null;
        }
        // The layout manager is set before the adapter; the adapter receives the fully built list,
        // which already includes the capture-on-bounds and face service rows whenever their
        // conditions hold.
        binding3.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Binding binding4 = binding;
        if (binding4 != null) {
            binding4.recyclerView.setAdapter(new ListAdapter(arrayList));
        } else {
            ContinuationUtils.reportMissing("binding");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the toolbar's up button, is handled as a back press before
        // the base class sees it.
        menuItem.getClass();
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // Saves the reader's current process parameters as JSON, along with the RFID scenario,
        // under fixed keys. Because apply() writes asynchronously, the values are in memory at
        // once and reach disk later.
        super.onPause();
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            ContinuationUtils.reportMissing("pref");
            throw null;
        }
        String jsonString = ReaderFacade.instance().processParams.toJsonString();
        String rfidScenario = ReaderFacade.instance().rfidScenario.getRfidScenario();
        rfidScenario.getClass();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("processParams", jsonString).putString("rfidScenario", rfidScenario);
        editor.apply();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        strArr.getClass();
        iArr.getClass();
        super.onRequestPermissionsResult(i, strArr, iArr);
        // An empty result array counts as denied. When the system would not show a rationale, a
        // dialog offers OK to dismiss it and a Settings button. When a rationale would be shown,
        // nothing happens.
        if (iArr.length == 0 || iArr[0] != 0) {
            if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RegAlertDialog);
                builder.setMessage(R.string.strApplicationDoNotHavePermission);
                builder.setPositiveButton(R.string.strOK, new DialogButtonListener(0));
                AlertDialog.Builder dialogBuilder = builder.setNegativeButton(R.string.strSettings, new DialogClickHandler(1, this));
                dialogBuilder.show();
                return;
            }
            return;
        }
        // Same load as in onCreate, but with the two flags swapped, which marks that the call
        // comes after the permission grant.
        startCameraLoad(itemCount, false, true);
    }

    public final void startCameraLoad(int i, boolean z, boolean z2) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            ContinuationUtils.reportMissing("pref");
            throw null;
        }
        // Camera mode defaults to 1 and camera id to 0 when they are not stored. The id goes into
        // a mutable holder that is handed to the loader thread.
        int i2 = sharedPreferences.getInt("cameraMode", 1);
        IntHolder intHolder = new IntHolder();
        SharedPreferences sharedPreferences2 = preferences;
        if (sharedPreferences2 == null) {
            ContinuationUtils.reportMissing("pref");
            throw null;
        }
        intHolder.value = sharedPreferences2.getInt("cameraId", 0);
        // Emptied before the background thread starts, so rows from an earlier load are not mixed
        // with the new ones.
        previewItems.clear();
        new Thread(new CameraStarter(this, i2, intHolder, z, i, z2)).start();
    }

}
