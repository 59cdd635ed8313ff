/*
 * Builds a settings screen whose rows are objects in one list, shown in a RecyclerView through a
 * single ListAdapter. onCreate fills that list in display order and records the indices of the
 * camera row and the face-processing-mode row, so later changes can notify the adapter at exactly
 * those positions. detectCameras finds the device's cameras with either the Camera2 or the legacy
 * Camera API, as chosen by the saved cameraMode, and caches their ids as JSON in
 * SharedPreferences. It then calls populateCameraItems and updateCameraItem to rebuild the camera
 * row and insert or replace it. onResume repeats detection when cameraMode has changed and
 * refreshes the face mode label, while onPause writes the reader's process parameters and RFID
 * scenario back to preferences.
 */
package com.ralnevio.documentreader.demo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AboutItem;
import unnamed.Assertions;
import unnamed.Binding;
import unnamed.CameraCallback;
import unnamed.CameraItem;
import unnamed.CameraLoadTask;
import unnamed.CheckItem;
import unnamed.ChoiceItem;
import unnamed.DataStoreKeys;
import unnamed.DelegateHolder;
import unnamed.DialogClickHandler;
import unnamed.DialogButtonListener;
import unnamed.EmptyItem;
import unnamed.FieldUtils;
import unnamed.FingerScannerSupport;
import unnamed.FragmentNavigator;
import unnamed.ImageLoader;
import unnamed.ItemCallback;
import unnamed.ItemClickAction;
import unnamed.ItemGetter;
import unnamed.ItemRequest;
import unnamed.LazyFactory;
import unnamed.LazyInitializer;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.LineItem;
import unnamed.ListAdapter;
import unnamed.ListUtils;
import unnamed.Payload;
import unnamed.PostAction;
import unnamed.Position;
import unnamed.PreferenceGetter;
import unnamed.PreferenceSetter;
import unnamed.RecyclerAdapter;
import unnamed.SampleBuffer;
import unnamed.ScanStateHelper;
import unnamed.SectionHeader;
import unnamed.SettingsSetter;
import unnamed.SettingsToggleAction;
import unnamed.StringUtils;
import unnamed.SwitchItem;
import unnamed.Utils;

/**
 * Implements Serializable, but the map, binding, items list and preferences are transient, so Java
 * serialization leaves them out while the choice item, camera list, positions, mode and delegate
 * are kept.
 */
public final class SettingsActivity extends FragmentNavigator implements Serializable {
    /**
     * Maps integer camera ids to DataStoreKeys. detectCameras replaces it on every call, and
     * populateCameraItems reads its keys, so it must be filled before that method runs.
     */
    public transient HashMap cameraObjects;
    public transient unnamed.Binding binding;
    /**
     * The list of rows handed to the ListAdapter in onCreate. cameraItemPosition and
     * faceProcessingModePosition are indices into it, so adding rows ahead of them would make
     * those stored indices point at the wrong rows.
     */
    public final transient ArrayList items;
    public transient SharedPreferences prefs;
    public ChoiceItem faceProcessingModeItem;
    /**
     * Holds a CameraItem then a LineItem for each detected camera. populateCameraItems rebuilds
     * it, and it becomes the options list of the camera ItemRequest.
     */
    public ArrayList cameraItems;
    /**
     * Index in items of the camera-choice row. It is set to items.size() just before that row is
     * added, and later adapter notifications use it.
     */
    public int cameraItemPosition;
    public int faceProcessingModePosition;
    /**
     * Snapshot of the "cameraMode" preference (default 1) taken in onCreate. onResume compares it
     * with the stored value to see whether camera detection must run again.
     */
    public int cameraMode;
    public final unnamed.LazyValue lazyDelegate;
    public static final int DEFAULT_VALUE = 0;

    public SettingsActivity() {
        LazyInitializer initializer = new LazyInitializer(this, 5);
        lazyDelegate = LazyFactory.create(LazyMode.SYNCHRONIZED, initializer);
        cameraItems = new ArrayList<>();
        items = new ArrayList<>();
    }

    /**
     * Rebuilds cameraItems from the keys of cameraObjects in ascending id order. For ids {1, 0} it
     * yields [CameraItem(0, "<strCamera> 0"), LineItem, CameraItem(1, "<strCamera> 1"), LineItem].
     * cameraObjects and prefs must both be set before this is called.
     */
    public final void populateCameraItems() {
        Set cameraIds = this.cameraObjects.keySet();
        ArrayList cameraIdsToSort = new ArrayList(cameraIds);
        // With zero or one id the order is already fixed, so the sort is skipped.
        if (cameraIdsToSort.size() > 1) {
            Collections.sort(cameraIdsToSort);
        }

        SharedPreferences prefs = this.prefs;

        int activeCameraId = prefs.getInt("cameraId", 0);

        this.cameraItems = new ArrayList();

        boolean customSetFlag = false;
        Iterator iterator = ((Iterable) cameraIdsToSort).iterator();

        while (iterator.hasNext()) {
            Object cameraId = iterator.next();
            // Keys are cast through Number, so they must be the integer ids that detectCameras
            // stores.
            int cameraIdValue = ((Number) cameraId).intValue();
            ArrayList queue = this.cameraItems;
            String cameraItemName = this.getString(R.string.strCamera) + " " +
                    cameraIdValue;
            queue.add(new unnamed.CameraItem(cameraIdValue, cameraItemName));
            this.cameraItems.add(new LineItem());

            if (!customSetFlag) {
                customSetFlag = activeCameraId == cameraIdValue;
            }
        }

    }

    /**
     * Places an ItemRequest built over cameraItems at index pos of items. It inserts when
     * needToAdd is true, as on the first build, and replaces the existing row otherwise. If an
     * adapter is attached, it is told about the insert or change at cameraItemPosition, so the
     * shown callers pass pos equal to that field. When a row is replaced and fromConfig is set, a
     * PostAction is queued on the RecyclerView and runs later from the view's message queue.
     */
    public final void updateCameraItem(int pos, boolean needToAdd, boolean fromConfig) {
        ArrayList cameraItems = this.cameraItems;

        unnamed.Position topPosition = unnamed.Position.TOP;

        if (needToAdd) {
            this.items.add(pos, new ItemRequest(R.string.Settings_CameraToUse, cameraItems, new unnamed.ItemCallback(this, 6), new unnamed.SettingsToggleAction(this, 4), topPosition, null, null, 224));
            RecyclerAdapter adapter = this.binding.recyclerView.getAdapter();

            // During onCreate the adapter is attached only at the very end, so getAdapter returns
            // null on a synchronous first build and no notification is sent. The row is already in
            // items when the adapter is set.
            if (adapter != null) {
                adapter.observable.notifyRangeInserted(this.cameraItemPosition, 1);
            }
        } else {
            this.items.set(pos, new ItemRequest(R.string.Settings_CameraToUse, cameraItems, new unnamed.ItemCallback(this, 6), new unnamed.SettingsToggleAction(this, 4), topPosition, null, null, 224));
            RecyclerAdapter adapter = this.binding.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyChanged(this.cameraItemPosition);
            }

            if (fromConfig) {
                this.binding.recyclerView.post(new unnamed.PostAction(2, this));
            }
        }

    }

    /**
     * Builds the whole list in this order: identity verification, scanning, optional authenticator
     * and finger-scanner rows, optional RFID, mDL, general, advanced, then a DelegateHolder
     * wrapping the adapter and a trailing EmptyItem. Inside each group, Position TOP, MIDDLE,
     * BOTTOM or SINGLE marks where a row sits, and LineItem dividers separate neighbouring rows.
     * The layout manager and adapter are attached only once the list is complete.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops before any view, preference or list is set up when initPassed is false.
        if (!this.initPassed) return;

        LayoutInflater inflater = this.getLayoutInflater();

        binding = Binding.inflate(inflater);

        this.setContentView(this.binding.root);

        this.setTitle(R.string.strSettings);
        // Every later preference access in this class goes through this.prefs. onCreate must
        // therefore get past this assignment before onResume, onPause or detectCameras read it.
        SharedPreferences prefs = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        prefs.getClass();
        this.prefs = prefs;

        SharedPreferences savedPrefs = this.prefs;

        // Snapshot used by onResume to detect a cameraMode change made on another screen.
        cameraMode = savedPrefs.getInt("cameraMode", 1);
        ArrayList listAdapterItems = this.items;
        // The adapter is built over items here but attached to the RecyclerView only at the end of
        // onCreate.
        ListAdapter listAdapter = new ListAdapter(listAdapterItems);

        this.items.add(new unnamed.SectionHeader(R.string.Settings_Item_Title_IdentityVerification));

        // The getter and setter are bound by name to static ImageLoader methods that take
        // SharedPreferences; the JVM descriptors show a boolean getter and a void setter taking a
        // boolean.
        PreferenceGetter faceProcessingModeFlag = new unnamed.PreferenceGetter(0,
                this.prefs, ImageLoader.class, "isDoFaceProcessing",
                "isDoFaceProcessing(Landroid/content/SharedPreferences;)Z", 1, 2);

        PreferenceSetter setFaceProcessingModeFlag = new unnamed.PreferenceSetter(1,
                this.prefs, ImageLoader.class, "setDoFaceProcessing",
                "setDoFaceProcessing(Landroid/content/SharedPreferences;Z)V", 1, 2);

        ItemCallback onFaceProcessingModeFlagChanged = new unnamed.ItemCallback(this, 0);

        ArrayList faceProcessingModeFlagVarItemList = this.items;

        unnamed.Position topPosition = unnamed.Position.TOP;

        faceProcessingModeFlagVarItemList.add(new unnamed.SwitchItem(R.string.strFaceProcessing,
                faceProcessingModeFlag,
                setFaceProcessingModeFlag,
                onFaceProcessingModeFlagChanged,
                topPosition,
                R.string.strFaceProcessingDesc));

        ArrayList faceProcessingModeVarItemsList = this.items;
        faceProcessingModeVarItemsList.add(new LineItem());
        // Recorded before the ChoiceItem is added, so it equals that item's index in items.
        // onResume notifies the adapter at this index when the label changes.
        this.faceProcessingModePosition = this.items.size();

        ChoiceItem faceProcessingModeItem = new unnamed.ChoiceItem(R.string.strFaceProcessingMode,
                unnamed.Position.MIDDLE,
                new unnamed.ItemClickAction(this, 0), R.string.strFaceProcessingModeDesc);

        String faceProcessingMode;

        SharedPreferences modePrefs = this.prefs;

        // Ordinals 0, 1 and 2 map to the labels Capture, Active and Passive. Any other ordinal
        // goes to the default branch, which calls Assertions.noWhenBranchMatched and then returns
        // from onCreate, so no row after this point is built.
        switch (unnamed.ImageLoader.getFaceProcessingMode(modePrefs).ordinal()) {
            case 0:
                faceProcessingMode = "Capture";
                break;

            case 1:
                faceProcessingMode = "Active";
                break;

            case 2:
                faceProcessingMode = "Passive";
                break;

            default:
                unnamed.Assertions.noWhenBranchMatched();
                return;
        }

        // The displayed label. onResume compares it with the stored mode to decide whether this
        // row needs a refresh.
        faceProcessingModeItem.value = faceProcessingMode;
        faceProcessingModeItem.action = new unnamed.ItemCallback(this, 4);
        this.faceProcessingModeItem = faceProcessingModeItem;
        this.items.add(faceProcessingModeItem);

        ArrayList doFaceMatchingVarItemsList = this.items;
        doFaceMatchingVarItemsList.add(new LineItem());

        PreferenceGetter doFaceMatchingFlag = new unnamed.PreferenceGetter(0,
                this.prefs, ImageLoader.class,
                "isDoFaceMatching","isDoFaceMatching(Landroid/content/SharedPreferences;)Z",
                1, 3);

        PreferenceSetter getDoFaceMatchingFlag = new unnamed.PreferenceSetter(1,
                this.prefs, ImageLoader.class,
                "setDoFaceMatching", "setDoFaceMatching(Landroid/content/SharedPreferences;Z)V",
                1, 3);

        ItemCallback onDoFaceMatchingVarChanged = new unnamed.ItemCallback(this, 5);

        ArrayList sectionHeader = this.items;

        unnamed.Position bottomPosition = unnamed.Position.BOTTOM;

        sectionHeader.add(new unnamed.SwitchItem(R.string.strDoFaceMatching,
                doFaceMatchingFlag,
                getDoFaceMatchingFlag,
                onDoFaceMatchingVarChanged,
                bottomPosition, R.string.strDoFaceMatchingDesc));

        this.items.add(new unnamed.SectionHeader(R.string.strScanningSettings));

        // A result of 0 equals PackageManager.PERMISSION_GRANTED. With permission, detectCameras
        // builds the camera row and adds it at the current end of the list. Without it, a
        // placeholder row listing only "Camera 0" is added at the same index.
        // onRequestPermissionsResult later replaces that placeholder in place, with needToAdd
        // false.
        if (Utils.checkPermission(this, "android.permission.CAMERA") == 0) {
            this.cameraItemPosition = this.items.size();
            this.detectCameras(this.items.size(), true, true);
        } else {
            this.cameraItemPosition = this.items.size();
            String cameraName = StringUtils.concat(this.getString(R.string.strCamera), " 0");
            // The placeholder list holds just one CameraItem with id 0 and no LineItem, unlike the
            // lists populateCameraItems builds.
            ArrayList lst = ListUtils.arrayListOf(new unnamed.AboutItem[]{new unnamed.CameraItem(0, cameraName)});

            ItemGetter getter = new unnamed.ItemGetter(9);
            SettingsSetter setter = new unnamed.SettingsSetter(13);

            unnamed.SettingsToggleAction cameraPermissionAction = new unnamed.SettingsToggleAction(this, 3);

            Payload payload = new unnamed.Payload(cameraPermissionAction);

            this.items.add(new ItemRequest(R.string.Settings_CameraToUse, lst, getter, setter, topPosition, null, payload, 96));
        }

        ArrayList multiPageProcessingVarItemsList = this.items;
        multiPageProcessingVarItemsList.add(new LineItem());

        ItemGetter doMultiPageProcessingVar = new unnamed.ItemGetter(10);

        SettingsSetter setDoMultiProcessingVar = new unnamed.SettingsSetter(14);

        Integer multiPageDescription = R.string.strMultiPageProcessingDesc;

        ArrayList doDoublePageSpreadProcessingVarItemsList = this.items;

        doDoublePageSpreadProcessingVarItemsList.add(new unnamed.SwitchItem(R.string.strMultiPageProcessing,
                doMultiPageProcessingVar,
                setDoMultiProcessingVar,
                null,
                unnamed.Position.MIDDLE,
                multiPageDescription, 8));

        ArrayList doDoublePageSpreadProcessingVarItemCallback = this.items;

        doDoublePageSpreadProcessingVarItemCallback.add(new LineItem());

        ItemGetter doDoublePageSpreadProcessingVar = new unnamed.ItemGetter(11);

        SettingsSetter setDoDoublePageSpreadProcessingVar = new unnamed.SettingsSetter(12);

        Integer doDoublePageSpreadProcessingVarInt = R.string.strDoublePageSpreadProcessingDesc;

        ArrayList doHologramDetectionVarItemsList = this.items;

        doHologramDetectionVarItemsList.add(new unnamed.SwitchItem(R.string.strDoublePageSpreadProcessing,
                doDoublePageSpreadProcessingVar,
                setDoDoublePageSpreadProcessingVar,
                null, (unnamed.Position) null,
                doDoublePageSpreadProcessingVarInt, 24));

        ArrayList doHologramDetectionVarItemCallback = this.items;
        doHologramDetectionVarItemCallback.add(new LineItem());

        ItemGetter doHologramDetectionVar = new unnamed.ItemGetter(12);

        unnamed.SettingsToggleAction doHologramDetectionAction = new unnamed.SettingsToggleAction(this, 5);

        Integer hologramDescription = R.string.strHologramDetectionDesc;

        ArrayList presetSelectionVarItemsList = this.items;

        presetSelectionVarItemsList.add(new unnamed.SwitchItem(R.string.strHologramDetection,
                doHologramDetectionVar,
                doHologramDetectionAction,
                null,
                (unnamed.Position) null,
                hologramDescription, 24));

        boolean authenticatorVar;
        boolean fingerScannerAvailable;

        // authenticatorVar ends up true only when controller.D() is true, scenarios is non-empty,
        // and either controller.C() is true or some scenario, cast to CameraCallback, has enabled
        // set. Every other path reaches the assignment to false.
        ReaderFacade controller = ReaderFacade.instance();

        ArrayList pendingQueue = controller.scenarios;

        label157:
        {
            label156:
            {
                if (controller.D() && !pendingQueue.isEmpty()) {
                    controller.functionality.getClass();
                    if (controller.C()) {
                        break label156;
                    }

                    if (pendingQueue != null) {
                        Iterator queueIterator = pendingQueue.iterator();

                        while (queueIterator.hasNext()) {
                            Object element = queueIterator.next();

                            if (((CameraCallback) element).enabled) {
                                break label156;
                            }
                        }
                    }
                }

                authenticatorVar = false;
                break label157;
            }

            ReaderFacade.instance().functionality.getClass();
            int flavorId = MainApplication.flavorId;
            authenticatorVar = true;
        }

        // fingerScannerAvailable simply mirrors FingerScannerSupport.isAvailable().
        if (FingerScannerSupport.isAvailable()) {
            ReaderFacade.instance().functionality.getClass();
            int flavorId = MainApplication.flavorId;
            fingerScannerAvailable = true;
        } else {
            fingerScannerAvailable = false;
        }

        if (authenticatorVar) {
            this.items.add(new LineItem());

            // The authenticator row is MIDDLE when a finger-scanner row follows it, and BOTTOM
            // when it closes the group.
            unnamed.Position authenticatorPosition = fingerScannerAvailable ? unnamed.Position.MIDDLE : unnamed.Position.BOTTOM;

            unnamed.ItemClickAction authenticatorAction = new unnamed.ItemClickAction(this, 3);

            this.items.add(new unnamed.ChoiceItem(R.string.strAuthenticator,
                    authenticatorPosition,
                    authenticatorAction, (Integer) null));
        }

        if (fingerScannerAvailable) {
            this.items.add(new LineItem());

            unnamed.ItemClickAction fingerScannerAction = new unnamed.ItemClickAction(this, 4);

            unnamed.Position fingerScannerPosition = unnamed.Position.BOTTOM;

            this.items.add(new unnamed.ChoiceItem(R.string.strFingerScanner,
                    fingerScannerPosition,
                    fingerScannerAction, (Integer) null));
        }

        // The RFID header, switch and configuration row are added only when ScanStateHelper
        // reports RFID as available.
        boolean rfidProcessingFlag = unnamed.ScanStateHelper.isRfidAvailable();

        if (rfidProcessingFlag) {
            this.items.add(new unnamed.SectionHeader(R.string.strRFIDChipSettings));

            ItemCallback rfidProcessingVar = new unnamed.ItemCallback(this, 7);

            unnamed.SettingsToggleAction onRfidChipProcessingVarChanged = new unnamed.SettingsToggleAction(this, 6);

            Integer rfidProcessingVarInt = R.string.Settings_Item_Description_RFIDChipProcessing;

            ArrayList rfidConfigurationList = this.items;

            rfidConfigurationList.add(new unnamed.SwitchItem(R.string.Settings_Item_Title_RFIDChipProcessing, rfidProcessingVar, onRfidChipProcessingVarChanged, null, unnamed.Position.TOP, rfidProcessingVarInt, 8));

            this.items.add(new LineItem());

            unnamed.ItemClickAction rfidConfigurationAction = new unnamed.ItemClickAction(this, 5);

            Integer rfidConfigurationVar = R.string.strRFIDDescription;

            this.items.add(new unnamed.ChoiceItem(R.string.strRFIDConfiguration, unnamed.Position.BOTTOM, rfidConfigurationAction, rfidConfigurationVar));
        }

        this.items.add(new unnamed.SectionHeader(R.string.strMDLProcessing));
        unnamed.ItemClickAction mdlConfigurationAction = new unnamed.ItemClickAction(this, 6);

        Integer mdlConfigurationPresets = R.string.strMDLConfigurationDesc;

        this.items.add(new unnamed.ChoiceItem(R.string.strMDLConfiguration,
                unnamed.Position.SINGLE,
                mdlConfigurationAction,
                mdlConfigurationPresets));

        this.items.add(new unnamed.SectionHeader(R.string.strGeneral));

        ItemCallback autoUpdateVar = new unnamed.ItemCallback(this, 1);

        unnamed.SettingsToggleAction onAutoUpdateVarChanged = new unnamed.SettingsToggleAction(this, 0);

        Integer flags = 8;

        ArrayList soundVarItemsList = this.items;

        soundVarItemsList.add(new unnamed.SwitchItem(R.string.strAutomaticUpdates, autoUpdateVar, onAutoUpdateVarChanged, null, unnamed.Position.TOP, R.string.strAutomaticUpdatesDesc, flags));

        ArrayList soundVarItemCallback = this.items;
        soundVarItemCallback.add(new LineItem());

        ItemCallback soundVar = new unnamed.ItemCallback(this, 2);

        unnamed.SettingsToggleAction onSoundVarChanged = new unnamed.SettingsToggleAction(this, 1);

        flags = 8;

        ArrayList vibrationVarItemsList = this.items;

        vibrationVarItemsList.add(new unnamed.SwitchItem(R.string.strDoSound, soundVar, onSoundVarChanged, null, unnamed.Position.MIDDLE, R.string.strDoSoundDesc, flags));

        ArrayList vibrationItemCallback = this.items;
        vibrationItemCallback.add(new LineItem());

        ItemCallback vibrationVar = new unnamed.ItemCallback(this, 3);

        unnamed.SettingsToggleAction onVibrationVarChanged = new unnamed.SettingsToggleAction(this, 2);

        flags = 8;

        ArrayList capturingItemsList = this.items;
        capturingItemsList.add(new unnamed.SwitchItem(R.string.strVibration, vibrationVar, onVibrationVarChanged, null, unnamed.Position.MIDDLE, R.string.strVibrationDesc, flags));

        this.items.add(new LineItem());

        Integer capturingVarInt = R.string.strImageQualityInstructions;

        unnamed.ItemClickAction showDemoAction = new unnamed.ItemClickAction(this, 1);

        ArrayList advancedItemsList = this.items;
        advancedItemsList.add(new unnamed.CheckItem(R.string.strShowDemo, unnamed.Position.BOTTOM,
                false, capturingVarInt, showDemoAction));

        // Headers with a null title separate the Advanced row from the groups before it and from
        // the adapter holder after it.
        this.items.add(new unnamed.SectionHeader(null));

        unnamed.ItemClickAction advancedAction = new unnamed.ItemClickAction(this, 2);

        ArrayList advancedActionList = this.items;

        advancedActionList.add(new unnamed.ChoiceItem(R.string.strAdvanced, unnamed.Position.SINGLE, advancedAction, (Integer) null));
        this.items.add(new unnamed.SectionHeader(null));
        this.items.add(new unnamed.DelegateHolder(listAdapter));
        ArrayList listAdapterItemList = this.items;
        listAdapterItemList.add(new unnamed.EmptyItem());

        // The returned buffer has bufferSize set to 0 and every sample removed, starting from the
        // end, so each ArrayList removal needs no shifting.
        unnamed.SampleBuffer buffer = this.binding.recyclerView.getRecycledViewPool().a(4);

        buffer.bufferSize = 0;
        ArrayList samples = buffer.samples;

        while (samples.size() > 0) {
            samples.remove(samples.size() - 1);
        }

        // The layout manager is set before the adapter, and both after the list is complete.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager((Context) this));
        this.binding.recyclerView.setAdapter(listAdapter);
    }

    /**
     * Every selected menu item is treated as a back press before the superclass handles it.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the reader's process parameters and RFID scenario strings under "processParams" and
     * "rfidScenario". apply() commits them to memory at once and writes to disk in the background.
     */
    @Override
    public final void onPause() {
        super.onPause();

        SharedPreferences prefs = this.prefs;

        String procParamsJson = ReaderFacade.instance().processParams.i();

        String rfidScenario = ReaderFacade.instance().rfidScenario.d();

        // Dereferences rfidScenario, so a null value fails here with a NullPointerException
        // instead of being stored.
        rfidScenario.getClass();

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("processParams", procParamsJson).putString("rfidScenario", rfidScenario);
        editor.apply();
    }

    /**
     * Checks only grantResults[0], so it assumes the camera is the only permission requested. On
     * grant, detection replaces the placeholder row at cameraItemPosition (needToAdd false,
     * fromConfig true). On denial, when the system will no longer show a rationale, it shows a
     * dialog with OK and Settings buttons.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array falls through to the denial branch, like an explicit
        // refusal.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.detectCameras(this.cameraItemPosition, false, true);
        } else if (!this.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RegAlertDialog);

            builder.setMessage(R.string.strApplicationDoNotHavePermission);
            builder.setPositiveButton(R.string.strOK, new DialogButtonListener(0));
            builder.setNegativeButton(R.string.strSettings, new DialogClickHandler(1, this)).show();
        }

    }

    /**
     * Runs camera detection again only when the stored cameraMode differs from the snapshot and
     * camera permission is granted. Without permission the snapshot stays stale, so the check
     * repeats on every resume. The method then brings the face mode label in line with
     * preferences.
     */
    @Override
    public final void onResume() {
        super.onResume();

        int deviceCameraMode = this.cameraMode;

        SharedPreferences prop = this.prefs;

        int selectedCameraMode = prop.getInt("cameraMode", 1);

        if (deviceCameraMode != selectedCameraMode) {
            int cameraPermissionStatus = Utils.checkPermission(this, "android.permission.CAMERA");

            if (cameraPermissionStatus == 0) {
                prop = this.prefs;

                this.cameraMode = prop.getInt("cameraMode", 1);

                // Replaces the existing camera row (needToAdd false) and does not queue the
                // PostAction (fromConfig false).
                this.detectCameras(this.cameraItemPosition, false, false);
            }
        }

        SharedPreferences prefs = this.prefs;

        String savedFaceProcessingModeValue;

        int faceProcessingMode = unnamed.ImageLoader.getFaceProcessingMode(prefs).ordinal();

        switch (faceProcessingMode) {
            case 0:
                savedFaceProcessingModeValue = "Capture";
                break;

            case 1:
                savedFaceProcessingModeValue = "Active";
                break;

            case 2:
                savedFaceProcessingModeValue = "Passive";
                break;

            // An unknown ordinal returns here, skipping the label comparison and any adapter
            // notification.
            default:
                unnamed.Assertions.noWhenBranchMatched();

                return;
        }

        String currentFaceProcessingModeValue = this.faceProcessingModeItem.value;

        boolean faceProcessingModeIsEqual = currentFaceProcessingModeValue.equals(savedFaceProcessingModeValue);

        // The adapter is notified only when the stored mode's label differs from the one shown,
        // for example when the row shows Capture but Passive is stored.
        if (!faceProcessingModeIsEqual) {
            this.faceProcessingModeItem.value = savedFaceProcessingModeValue;

            RecyclerAdapter adapter = this.binding.recyclerView.getAdapter();

            if (adapter != null) {
                adapter.notifyChanged(this.faceProcessingModePosition);
            }
        }

    }

    /**
     * Recreates cameraObjects and reads cameraMode. If a cached id list exists for that mode, the
     * work goes to a CameraLoadTask on a new thread with the same arguments and this method
     * returns, leaving the map empty here. Otherwise it lists cameras, saves their ids, and
     * synchronously rebuilds and places the camera row on the calling thread.
     */
    public final void detectCameras(int pos, boolean needToAdd, boolean fromConfig) {
        this.cameraObjects = new HashMap();

        SharedPreferences prefs = this.prefs;

        int value = prefs.getInt("cameraMode", 1);

        prefs = this.prefs;

        // Modes 0 and 2 read "camera_parameters2" and every other mode reads "camera_parameters".
        // For example, mode 1 gives "camera_parameters".
        String cachedJSON = prefs.getString(value != 0 && value != 2 ? "camera_parameters" : "camera_parameters2", null);

        // A cached camera list is loaded on a background thread instead
        if (cachedJSON != null) {
            Thread loader = new Thread(new unnamed.CameraLoadTask(this, cachedJSON, needToAdd, pos, fromConfig));
            loader.start();
            return;
        }

        JSONArray ids = new JSONArray();

        boolean noCacheFlag = false;

        // Camera modes 0 and 2 use the Camera2 API, the others the legacy Camera API
        if (value == 0 || value == 2) {
            // "camera" is the value of Context.CAMERA_SERVICE, which returns the Camera2
            // CameraManager.
            Object getService = this.getSystemService("camera");
            getService.getClass();

            CameraManager manager = (CameraManager) getService;

            try {
                String[] cameraIdList = manager.getCameraIdList();

                int cameraCount = cameraIdList.length;

                int i = 0;

                while (i < cameraCount) {
                    String cameraId = cameraIdList[i];

                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);

                    characteristics.getClass();

                    cameraId.getClass();

                    // Camera2 ids are parsed as integers. A non-numeric id throws
                    // NumberFormatException, which the outer catch handles; enumeration stops at
                    // that id, but the ids already collected are still saved.
                    int id = Integer.parseInt(cameraId);

                    unnamed.DataStoreKeys cameraObject = new unnamed.DataStoreKeys(id);

                    StreamConfigurationMap configMap = characteristics.get(
                            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                    Size[] outputSizes = configMap != null ? configMap.getOutputSizes(SurfaceTexture.class) : null;

                    // Only cameras that report at least one SurfaceTexture output size are listed
                    // and mapped.
                    if (outputSizes != null && outputSizes.length != 0) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("id", id);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }

                        // Each entry is the JSON object serialised to a string, so one camera with
                        // id 0 gives the array ["{\"id\":0}"].
                        ids.put(object.toString());
                        HashMap objectsMap = this.cameraObjects;

                        // The map was assigned at the top of this method, so this branch finds it
                        // non-null.
                        if (objectsMap != null) {
                            Integer boxedId = id;

                            int key = boxedId;

                            objectsMap.put(key, cameraObject);
                        } else {
                            unnamed.FieldUtils.throwUninitialized("cameraObjectsMap");
                            throw null;
                        }
                    }

                    ++i;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            int count = Camera.getNumberOfCameras();

            for (int i = 0; i < count; ++i) {

                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);

                Camera.Parameters parameters = null;
                try {
                    // Each legacy camera is opened only to read its parameters and is released in
                    // finally. If open throws, parameters stays null and that camera is left out
                    // of the list.
                    Camera camera = Camera.open(i);

                    try {
                        parameters = camera.getParameters();
                    } finally {
                        camera.release();
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivityStart", "failed to open Camera");
                    ex.printStackTrace();
                }

                DataStoreKeys objectId = new unnamed.DataStoreKeys(i);

                List previewSizes = parameters != null ? parameters.getSupportedPreviewSizes() : null;

                if (previewSizes != null && previewSizes.size() > 0) {
                    JSONObject object = new JSONObject();

                    try {
                        object.put("id", i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ids.put(object.toString());
                    HashMap objectsMap = this.cameraObjects;

                    if (objectsMap != null) {
                        Object boxedIndex = i;

                        int key = (int) boxedIndex;

                        objectsMap.put(key, objectId);
                    } else {
                        unnamed.FieldUtils.throwUninitialized("cameraObjectsMap");
                        throw null;
                    }
                }
            }

            // Set only on the legacy path, so legacy results are saved under "camera_parameters"
            // and Camera2 results under "camera_parameters2", matching the key read for the same
            // mode above.
            noCacheFlag = true;
        }

        SharedPreferences prop = this.prefs;

        SharedPreferences.Editor prefsEditor = prop.edit();

        String editorKey = noCacheFlag ? "camera_parameters" : "camera_parameters2";
        String idsToSave = ids.toString();

        prefsEditor.putString(editorKey, idsToSave);
        prefsEditor.apply();
        // cameraItems must be rebuilt before updateCameraItem, because the new ItemRequest is
        // built from it.
        this.populateCameraItems();
        this.updateCameraItem(pos, needToAdd, fromConfig);
    }

}
