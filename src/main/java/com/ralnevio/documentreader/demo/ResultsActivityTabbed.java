/*
 * Shows the results of one document scan on a tabbed screen: a header with name, sex, age and
 * portrait, a row of verification status icons, a pager of result pages and a bar of action
 * buttons. onCreate binds the layout, stores the views in fields and wires listeners. It then
 * fills the header and status row through updateResultViews, builds the pages through setupTabs,
 * and either starts face matching or shows the pending dialog. All shown data comes from the
 * shared ResultsHolder state, so updateResultViews and setupTabs are run again whenever that state
 * changes, such as after a face match or a new fingerprint. Face matching is posted to an API
 * client's dispatcher, and runBackgroundTask hands the activity's handler to a task on its own
 * executor, whose callbacks onDestroy clears.
 */
package com.ralnevio.documentreader.demo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.billing.RegPaidFeaturesActivity;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResultsBinding;
import unnamed.ResultsActionListener;
import unnamed.ResultsClickListener;
import unnamed.DialogHolder;
import unnamed.SettingsItemBinding;
import unnamed.ResultsPagerAdapter;
import unnamed.AppSingletons;
import unnamed.RequestConfig;
import unnamed.DataStoreOps;
import unnamed.FaceMatchCallback;
import unnamed.ExtraEntry;
import unnamed.FaceMatchTask;
import unnamed.RetryListener;
import unnamed.ErrorLog;
import unnamed.DialogUtils;
import unnamed.DialogCancelListener;
import unnamed.ActionBarCompat;
import unnamed.ViewPagerSync;
import unnamed.DelegatingCallback;
import unnamed.LongClickHandler;
import unnamed.ContinuationUtils;
import unnamed.ServiceContainer;
import unnamed.KotlinClassRef;
import unnamed.ImageGroup;
import unnamed.ElementGroup;
import unnamed.ApiResponse;
import unnamed.ErrorReporter;
import unnamed.ConfigBase;
import unnamed.DocReaderUtils;
import unnamed.Injector;
import unnamed.ImageGroupList;
import unnamed.ApiClient;
import unnamed.ViewFinder;
import unnamed.DeviceFeatures;
import unnamed.ResultImage;
import unnamed.NullApiClient;
import unnamed.DialogFactory;
import unnamed.ServiceHolder;
import unnamed.HttpApiClient;
import unnamed.TaskExecutor;
import unnamed.ImageLoader;
import unnamed.IntentHelper;
import unnamed.FaceOptions;
import unnamed.DataStoreKeys;
import unnamed.TaskExecutors;
import unnamed.FingerprintField;
import unnamed.StatusViews;
import unnamed.VerificationViewModel;
import unnamed.ContactSalesDialog;
import unnamed.ResultsHolder;
import unnamed.ClassReflection;
import unnamed.ClickListener3;
import unnamed.BackendParams;
import unnamed.DocumentData;
import unnamed.LiveImage;
import unnamed.DocumentResult;
import unnamed.CaptureMode;
import unnamed.BitmapEntry;
import unnamed.ImageList;
import unnamed.ApiConfig;
import unnamed.FaceResult;
import unnamed.ImageHolder;
import unnamed.Callback;
import com.ralnevio.documentreader.api.params.FaceApiParams;
import unnamed.FaceResultCallback;

import zendesk.support.Support;

/**
 * The activity reads almost everything from the static ResultsHolder, so its views show whatever
 * document and face result are current at the time of each refresh.
 */
public class ResultsActivityTabbed extends RegPaidFeaturesActivity {

    /**
     * Assigned 0 in the static initializer below rather than at the declaration.
     */
    public static final int DEFAULT_STATE;

    /**
     * Set only when every required view is found in onCreate; if one is missing, onCreate returns
     * before this is assigned.
     */
    public ResultsBinding binding;

    /**
     * The view fields below are copied out of binding in onCreate before any listener is attached
     * or updateResultViews runs, which reads most of them.
     */
    public TextView nameText;
    public TextView sexAgeText;
    public ImageView portraitIcon;
    public ImageView documentStatusIcon;
    public ImageView faceStatusIcon;
    public ImageView livenessStatusIcon;
    public ImageButton downloadButton;
    public ImageButton shareButton;
    public ImageButton fingerprintButton;
    public ImageButton faceButton;
    public ImageButton feedbackButton;
    public ImageButton rfidButton;
    public ConstraintLayout feedbackDisabledLayout;
    public ImageView checkIcon;
    public ImageView checkIconBackground;
    public ConstraintLayout checkContainer;

    /**
     * Private "preferences" file, read for face matching, finger scanner, debug, metadata and age
     * threshold settings.
     */
    public SharedPreferences preferences;

    /**
     * Starts true, then is narrowed in onCreate by the intent extra, the doFaceMatching preference
     * and DataStoreOps.isFaceMatchingAvailable.
     */
    public boolean canPerformFaceCheck = true;
    /**
     * Template bytes from the fingerprint activity; kept across recreation under the
     * "fingerForTransfer" key, in the same way in onCreate and onSaveInstanceState.
     */
    public byte[] fingerprintData = null;
    public StatusViews statusesBinding;
    public DialogHolder dialogHolder;
    public SettingsItemBinding resultsHolder;
    public static final int DEFAULT_CODE = 0;

    /**
     * True when the face API params report the mode "match"; set once in onCreate.
     */
    public boolean isFaceMatch;


    /**
     * Resolved from the dependency container's root scope in onCreate; used to decide whether face
     * matching is available.
     */
    public VerificationViewModel verificationModel;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The order below matters: preferences must be read before setupTabs, and the button fields
     * must be assigned before updateResultViews, which sets their visibility.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialized comes from the parent activity; when it is false nothing here is set up and
        // the screen stays empty.
        if (!initialized) return;
        KotlinClassRef modelType = ClassReflection.kotlinClass(VerificationViewModel.class);
        ServiceHolder koin = DataStoreKeys.koinContext;
        // Without a started container the view model cannot be resolved, so onCreate stops before
        // inflating anything.
        if (koin == null) {
            ErrorLog.fail("KoinApplication has not been started");
            return;
        }
        Injector rootScope = (Injector) ((ServiceContainer) koin.koin).rootScope;
        verificationModel = (VerificationViewModel) rootScope.get(modelType, null);

        // Inflated with a null parent; the labeled block below checks each required child in turn.
        View view = getLayoutInflater().inflate(R.layout.results_activity, null, false);
        // Each lookup writes its id here before testing it, so after a break this names the first
        // view that was absent, and the error reports that resource name.
        int missingId;
        ResultsBinding viewBinding = null;
        bind:
        {
            // The app bar, bottom bar, coordinator layout and toolbar are only checked for
            // presence; they are not passed to ResultsBinding.
            missingId = R.id.appBar;
            if ((AppBarLayout) ViewFinder.findChildViewById(view, R.id.appBar) == null) {
                break bind;
            }
            missingId = R.id.appBottomBar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.appBottomBar) == null) {
                break bind;
            }
            missingId = R.id.coordinatorLayout;
            if ((CoordinatorLayout) ViewFinder.findChildViewById(view, R.id.coordinatorLayout) == null) {
                break bind;
            }
            missingId = R.id.divider;
            View divider = ViewFinder.findChildViewById(view, R.id.divider);
            if (divider == null) {
                break bind;
            }
            missingId = R.id.downloadBtn;
            ImageButton downloadBtn = (ImageButton) ViewFinder.findChildViewById(view, R.id.downloadBtn);
            if (downloadBtn == null) {
                break bind;
            }
            missingId = R.id.faceBtn;
            ImageButton faceBtn = (ImageButton) ViewFinder.findChildViewById(view, R.id.faceBtn);
            if (faceBtn == null) {
                break bind;
            }
            missingId = R.id.feedbackBtn;
            ImageButton feedbackBtn = (ImageButton) ViewFinder.findChildViewById(view, R.id.feedbackBtn);
            if (feedbackBtn == null) {
                break bind;
            }
            missingId = R.id.feedbackDisabled;
            ConstraintLayout feedbackDisabled = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.feedbackDisabled);
            if (feedbackDisabled == null) {
                break bind;
            }
            missingId = R.id.fingerprintBtn;
            ImageButton fingerprintBtn = (ImageButton) ViewFinder.findChildViewById(view, R.id.fingerprintBtn);
            if (fingerprintBtn == null) {
                break bind;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.nameSurnameTv;
            TextView nameSurnameTv = (TextView) ViewFinder.findChildViewById(view, R.id.nameSurnameTv);
            if (nameSurnameTv == null) {
                break bind;
            }
            missingId = R.id.portraitIv;
            ImageView portraitIv = (ImageView) ViewFinder.findChildViewById(view, R.id.portraitIv);
            if (portraitIv == null) {
                break bind;
            }
            missingId = R.id.resultTabLayout;
            TabLayout resultTabLayout = (TabLayout) ViewFinder.findChildViewById(view, R.id.resultTabLayout);
            if (resultTabLayout == null) {
                break bind;
            }
            missingId = R.id.resultTabViewPager;
            ViewPager2 resultTabViewPager = (ViewPager2) ViewFinder.findChildViewById(view, R.id.resultTabViewPager);
            if (resultTabViewPager == null) {
                break bind;
            }
            missingId = R.id.rfidBtn;
            ImageButton rfidBtn = (ImageButton) ViewFinder.findChildViewById(view, R.id.rfidBtn);
            if (rfidBtn == null) {
                break bind;
            }
            missingId = R.id.sexAgeTv;
            TextView sexAgeTv = (TextView) ViewFinder.findChildViewById(view, R.id.sexAgeTv);
            if (sexAgeTv == null) {
                break bind;
            }
            missingId = R.id.shareBtn;
            ImageButton shareBtn = (ImageButton) ViewFinder.findChildViewById(view, R.id.shareBtn);
            if (shareBtn == null) {
                break bind;
            }
            missingId = R.id.snackbarRoot;
            CoordinatorLayout snackbarRoot = (CoordinatorLayout) ViewFinder.findChildViewById(view, R.id.snackbarRoot);
            if (snackbarRoot == null) {
                break bind;
            }
            missingId = R.id.toolbar;
            if ((MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar) == null) {
                break bind;
            }
            missingId = R.id.verification_statuses_layout;
            View statusesView = ViewFinder.findChildViewById(view, R.id.verification_statuses_layout);
            if (statusesView == null) {
                break bind;
            }
            StatusViews statuses = StatusViews.bind(statusesView);
            // Reached only when all seventeen lookups succeeded; this is the only place
            // viewBinding becomes non-null.
            viewBinding = new ResultsBinding(root, divider, downloadBtn, faceBtn, feedbackBtn, feedbackDisabled,
                    fingerprintBtn, nameSurnameTv, portraitIv, resultTabLayout, resultTabViewPager, rfidBtn,
                    sexAgeTv, shareBtn, snackbarRoot, statuses);
        }
        // A missing view is reported and onCreate returns, leaving binding and every view field
        // unset.
        if (viewBinding == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        binding = viewBinding;
        setContentView(binding.root);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to true when the extra is absent, so callers must pass false explicitly to
            // block face matching.
            canPerformFaceCheck = intent.getBooleanExtra("canPerformFaceCheck", true);
        }
        ActionBarCompat actionBar = getCompatActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // On recreation the fingerprint template survives, while a first launch keeps the null
        // initial value.
        if (savedInstanceState != null) {
            fingerprintData = savedInstanceState.getByteArray("fingerForTransfer");
        }

        preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        portraitIcon = binding.portraitIv;
        nameText = binding.nameSurnameTv;
        sexAgeText = binding.sexAgeTv;

        documentStatusIcon = binding.verificationStatusesLayout.documentStatusIcon;
        faceStatusIcon = binding.verificationStatusesLayout.faceStatusIcon;
        livenessStatusIcon = binding.verificationStatusesLayout.livenessStatusIcon;
        checkContainer = binding.verificationStatusesLayout.checkContainer;
        checkIcon = binding.verificationStatusesLayout.checkIcon;
        checkIconBackground = binding.verificationStatusesLayout.checkIconBackground;

        // Builds the pages now so the pager has an adapter before updateResultViews may move it to
        // page 1.
        setupTabs();

        shareButton = binding.shareBtn;
        fingerprintButton = binding.fingerprintBtn;

        rfidButton = binding.rfidBtn;
        faceButton = binding.faceBtn;
        downloadButton = binding.downloadBtn;
        feedbackButton = binding.feedbackBtn;
        feedbackDisabledLayout = binding.feedbackDisabled;
        statusesBinding = binding.verificationStatusesLayout;

        DocumentResult currentDoc = ResultsHolder.getCurrentDocument();
        if (currentDoc != null) {
            ExtraEntry extraRaw = currentDoc.textResult;
        }

        // The integer passed to each ResultsActionListener selects the action; codes 4, 5 and 6 go
        // to the RFID, face and fingerprint buttons and 0 to 3 to the status icons below.
        rfidButton.setOnClickListener(new ResultsActionListener(this, 4));
        faceButton.setOnClickListener(new ResultsActionListener(this, 5));

        // In CAPTURE mode the face button shows the compare drawable instead of its default image.
        if (ImageLoader.getFaceProcessingMode(preferences) == CaptureMode.CAPTURE) {
            faceButton.setImageDrawable(getDrawable(R.drawable.reg_action_bar_face_compare));
        }
        fingerprintButton.setOnClickListener(new ResultsActionListener(this, 6));
        // Both the feedback and download listeners capture the document current at creation, not
        // the one current when clicked.
        feedbackButton.setOnClickListener(new ResultsClickListener(this, currentDoc, 0));

        int startupFlags = MainApplication.startupFlags;
        BackendParams backendConfig = ReaderFacade.instance().processParams.i0;
        View targetView = downloadButton;
        // The download button is shown only when processParams.i0 is set.
        if (backendConfig != null) {
            targetView.setVisibility(View.VISIBLE);
        } else {
            targetView.setVisibility(View.GONE);
        }
        downloadButton.setOnClickListener(new ResultsClickListener(this, currentDoc, 1));

        // One long-click handler instance is shared by the status row and its four icons.
        LongClickHandler listener = new LongClickHandler(2, this);
        statusesBinding.root.setOnLongClickListener(listener);
        livenessStatusIcon.setOnLongClickListener(listener);
        faceStatusIcon.setOnLongClickListener(listener);
        binding.verificationStatusesLayout.generalStatusIcon.setOnLongClickListener(listener);
        documentStatusIcon.setOnLongClickListener(listener);

        livenessStatusIcon.setOnClickListener(new ResultsActionListener(this, 0));
        faceStatusIcon.setOnClickListener(new ResultsActionListener(this, 1));
        binding.verificationStatusesLayout.generalStatusIcon.setOnClickListener(new ResultsActionListener(this, 2));
        documentStatusIcon.setOnClickListener(new ResultsActionListener(this, 3));


        // Runs before the face check decision so the header and status icons show the document
        // result while matching is pending.
        updateResultViews();
        if (canPerformFaceCheck) {
            // Face matching also needs the doFaceMatching preference, default true, and
            // availability from the view model; any false leaves it off.
            canPerformFaceCheck = preferences.getBoolean("doFaceMatching", true) && DataStoreOps.isFaceMatchingAvailable(verificationModel);
        }

        FaceApiParams faceSettings = ReaderFacade.instance().processParams.faceApiParams;
        // A null faceApiParams gives a null mode, which does not equal "match", so isFaceMatch is
        // false.
        isFaceMatch = ContinuationUtils.areEqual(faceSettings != null ? faceSettings.getMode() : null, "match");

        FaceResult d = ResultsHolder.currentResult;

        // With matching off or without multiple images, only the pending dialog is shown;
        // otherwise matching starts unless the saved state has "rotate" set, in which case neither
        // runs.
        if (!canPerformFaceCheck || !ResultsHolder.hasMultipleImages(d)) {
            DialogUtils.showPendingDialog(this, retryListener);
        } else if (savedInstanceState == null || !savedInstanceState.getBoolean("rotate")) {
            startFaceMatching(d);
        }

        // The database check indicator below needs the document's raw JSON; with no document it
        // stays in its layout default.
        DocumentResult doc = ResultsHolder.getCurrentDocument();
        if (doc == null) {
            return;
        }
        // 0 - a matching record was found, 1 - no matching record, 2 - the check was not performed
        int databaseCheckStatus = 2;

        // Walks ContainerList.List and stops at the first container whose DatabaseCheck has
        // recordsCount; for example recordsCount 3 gives status 0 and recordsCount 0 gives status
        // 1.
        String containerListJsonString = doc.rawJson;

        if (containerListJsonString != null) {

            JSONObject containerListJson = null;
            try {
                containerListJson = new JSONObject(containerListJsonString);
            } catch (JSONException e) {
                // Unparsable JSON is only printed; containerListJson stays null and the status
                // stays 2, hiding the indicator.
                e.printStackTrace();
            }

            if (containerListJson != null) {
                JSONObject containerList = containerListJson.optJSONObject("ContainerList");
                if (containerList != null) {
                    JSONArray containers = containerList.optJSONArray("List");
                    if (containers != null) {
                        for (int i = 0; i < containers.length(); i++) {
                            JSONObject container = containers.optJSONObject(i);
                            if (container != null) {
                                JSONObject databaseCheck = container.optJSONObject("DatabaseCheck");
                                if (databaseCheck != null) {
                                    // Containers whose DatabaseCheck lacks recordsCount are
                                    // skipped, so a later container can still decide the status.
                                    if (databaseCheck.has("recordsCount")) {
                                        int recordsCount = databaseCheck.optInt("recordsCount");
                                        if (recordsCount >= 1) {
                                            databaseCheckStatus = 0;
                                        } else {
                                            databaseCheckStatus = 1;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Status 0 tints the background with reg_red_fail and shows reg_check_fail; status 1 uses
        // reg_green_ok with reg_check_ok; status 2 hides the container.
        if (databaseCheckStatus == 0) {
            checkIconBackground.getDrawable().setTint(getApplicationContext().getColor(R.color.reg_red_fail));
            checkContainer.setVisibility(View.VISIBLE);
            checkIcon.setImageResource(R.drawable.reg_check_fail);
        } else if (databaseCheckStatus == 1) {
            checkIconBackground.getDrawable().setTint(getApplicationContext().getColor(R.color.reg_green_ok));
            checkContainer.setVisibility(View.VISIBLE);
            checkIcon.setImageResource(R.drawable.reg_check_ok);
        } else {
            checkContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the activity and passed to every showPendingDialog call in this class.
     */
    public final RetryListener retryListener = new RetryListener(this);

    /**
     * No-argument Handler bound to the looper of the thread that constructs the activity;
     * onDestroy drops everything queued on it.
     */
    public final Handler handler = new Handler();
    /**
     * Dismissed in onPause when it is showing; it is null until something assigns it.
     */
    public ContactSalesDialog dialog = null;

    /**
     * Re-enables the face button for any result; result 2 marks the scenario cancelled, which
     * hides its liveness status, and leaves the stored result and pages unchanged.
     */
    public final void onFaceMatchResult(int result, FaceResult currentScenario) {
        faceButton.setEnabled(true);
        RetryListener callback = retryListener;
        switch (result) {
            case 2:
                currentScenario.cancelled = true;
                DialogUtils.showPendingDialog(this, callback);
                break;
            default:
                // Any other result becomes the current face result, and both the header and tab
                // pages are rebuilt from it before the pending dialog shows.
                ResultsHolder.setCurrentResult(currentScenario);
                updateResultViews();
                setupTabs();
                DialogUtils.showPendingDialog(this, callback);
                break;
        }
    }

    /**
     * position is a tab type such as 10 to 60, not a page index; with tabs 10, 20, 30 and 60,
     * scrollToPage(30) moves to page 2, and a type that was not added gives indexOf -1.
     */
    public final void scrollToPage(int position) {
        ResultsPagerAdapter adapter = (ResultsPagerAdapter) binding.resultTabViewPager.getAdapter();
        // Before setupTabs has set an adapter there is nothing to scroll.
        if (adapter == null) {
            return;
        }
        int page = adapter.tabTypes.indexOf(position);
        binding.resultTabViewPager.setCurrentItem(page);
    }

    /**
     * Fills the header and status row from the current document and face result, then sets which
     * action buttons are visible; safe to call repeatedly.
     */
    public final void updateResultViews() {
        if (ResultsHolder.getCurrentDocument() != null) {
            // A text result with exactly one field moves the pager to page 1.
            if (ResultsHolder.getCurrentDocument().textResult != null
                    && ResultsHolder.getCurrentDocument().textResult.fields.size() == 1) {
                binding.resultTabViewPager.setCurrentItem(1);
            }
            // Text field 25 is shown as the name after trimming and turning line breaks into
            // spaces, so "A\nB " becomes "A B".
            String name = ResultsHolder.getCurrentDocument().getTextFieldValue(25);
            if (name != null) {
                String singleLineName = name.trim().replace("\n", " ");
                nameText.setText(singleLineName);
            }
            // "F" and "M" become the localized female and male strings; any other value is shown
            // as stored.
            String sex = ResultsHolder.getCurrentDocument().getTextFieldValue(12);
            if (sex != null) {
                if (sex.equals("F")) {
                    sex = getString(R.string.strFemale);
                } else if (sex.equals("M")) {
                    sex = getString(R.string.strMale);
                }
            }
            String age = ResultsHolder.getCurrentDocument().getTextFieldValue(185);
            String sexAge;
            // Combines sex and age: with sex "F" and age "30" the text is the female string, a
            // comma, then the age label and 30; with only one of them, that one alone; with
            // neither, the text view is left as it was.
            if (age != null) {
                sexAge = getString(R.string.strAge) + " " + age;
            } else {
                sexAge = null;
            }
            if (sexAge != null) {
                if (sex != null) {
                    sexAge = sex + ", " + sexAge;
                }
            } else {
                sexAge = sex;
            }
            if (sexAge != null) {
                sexAgeText.setText(sexAge);
            }

            // Collects every portrait found, in the order RFID, visual, live, barcode; the same
            // order decides which one fills portraitIcon.
            ArrayList<ResultImage> portraits = new ArrayList<>();
            // Graphic field 201 is read from sources 103, 6 and 19; each hit is titled with the
            // field name, with the RFID and barcode ones suffixed by a label.
            DocReaderBitmap rfidPortrait = ResultsHolder.getCurrentDocument().getGraphicField(201, 103, -1, 0);
            if (rfidPortrait != null) {
                ResultImage image = new ResultImage(rfidPortrait);
                image.title = ContinuationUtils.getFieldName(getApplicationContext(), 201) + " ("
                        + getString(R.string.strRFID) + ")";
                portraits.add(image);
            }
            DocReaderBitmap visualPortrait = ResultsHolder.getCurrentDocument().getGraphicField(201, 6, -1, 0);
            if (visualPortrait != null) {
                ResultImage image = new ResultImage(visualPortrait);
                image.title = ContinuationUtils.getFieldName(getApplicationContext(), 201);
                portraits.add(image);
            }
            // The live image is the first element of type 19 or 20 in the group found by
            // findFieldByFlag.
            ElementGroup comparison = ResultsHolder.findFieldByFlag(ResultsHolder.getCurrentDocument());
            DocReaderBitmap liveImage = null;
            if (comparison != null) {
                for (Object entry : comparison.elements) {
                    ConfigBase item = (ConfigBase) entry;
                    if (item.type == 19 || item.type == 20) {
                        liveImage = ((LiveImage) entry).image;
                        break;
                    }
                }
            }
            if (liveImage != null) {
                ResultImage image = new ResultImage(liveImage);
                image.title = getString(R.string.strLive);
                portraits.add(image);
            }
            DocReaderBitmap barcodePortrait = ResultsHolder.getCurrentDocument().getGraphicField(201, 19, -1, 0);
            if (barcodePortrait != null) {
                ResultImage image = new ResultImage(barcodePortrait);
                image.title = ContinuationUtils.getFieldName(getApplicationContext(), 201) + " ("
                        + getString(R.string.strBarcode) + ")";
                portraits.add(image);
            }
            // Only the first available portrait is loaded into the header icon, as a bitmap
            // compressed with quality 50.
            if (rfidPortrait != null) {
                Context applicationContext = getApplicationContext();
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                ImageLoader.load(applicationContext, rfidPortrait.getCompressedBitmap(50), portraitIcon);
            } else if (visualPortrait != null) {
                Context applicationContext = getApplicationContext();
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                ImageLoader.load(applicationContext, visualPortrait.getCompressedBitmap(50), portraitIcon);
            } else if (liveImage != null) {
                Context applicationContext = getApplicationContext();
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                ImageLoader.load(applicationContext, liveImage.getCompressedBitmap(50), portraitIcon);
            } else if (barcodePortrait != null) {
                Context applicationContext = getApplicationContext();
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                ImageLoader.load(applicationContext, barcodePortrait.getCompressedBitmap(50), portraitIcon);
            }
            // With no portraits the click listener is not replaced, so a listener from an earlier
            // call stays attached.
            if (!portraits.isEmpty()) {
                portraitIcon.setOnClickListener(new ClickListener3(1, this, portraits));
            }
        }
        // The return value, whether any status icon is visible, is ignored here.
        updateStatusIcons(statusesBinding);
        SharedPreferences prefs = preferences;
        // The fingerprint button needs device support, the useFingerScanner preference and a
        // stored fingerDeviceName; any missing condition hides it.
        if (DeviceFeatures.isFingerScannerSupported() && prefs.getBoolean("useFingerScanner", false)
                && preferences.getString("fingerDeviceName", null) != null) {
            fingerprintButton.setVisibility(View.VISIBLE);
        } else {
            fingerprintButton.setVisibility(View.GONE);
        }
        rfidButton.setVisibility(unnamed.ScanStateHelper.isRfidAvailable()
                && ResultsHolder.hasRecognizableData(ResultsHolder.getCurrentDocument()) ? View.VISIBLE : View.GONE);
        // Parsed as (not CAPTURE mode and no camera) or no document or face matching unavailable;
        // any of the three hides the face button.
        boolean hideFaceButton = ImageLoader.getFaceProcessingMode(preferences) != CaptureMode.CAPTURE
                && !AppSingletons.isCameraAvailable(this)
                || ResultsHolder.getCurrentDocument() == null
                || !DataStoreOps.isFaceMatchingAvailable(verificationModel);
        faceButton.setVisibility(!hideFaceButton ? View.VISIBLE : View.GONE);
        // Share and the disabled-feedback layout are always hidden; feedback starts hidden and is
        // shown only by the branch below.
        shareButton.setVisibility(View.GONE);
        feedbackButton.setVisibility(View.GONE);
        feedbackDisabledLayout.setVisibility(View.GONE);
        // Without Support.INSTANCE initialized, feedback stays hidden.
        if (Support.INSTANCE.isInitialized()) {
            // When any of the four debug save preferences is on, feedback is shown at once;
            // otherwise it needs the scan count and intent extra checks below.
            if (!preferences.getBoolean("debugSaveLogs", false) && !preferences.getBoolean("debugSaveCroppedImages", false)
                    && !preferences.getBoolean("debugSaveImages", false) && !preferences.getBoolean("debugSaveRFIDSession", false)) {
                // Double-checked creation of the DataStoreKeys singleton under a class lock before
                // the scan count is read.
                if (DataStoreKeys.instance == null) {
                    synchronized (DataStoreKeys.class) {
                        if (DataStoreKeys.instance == null) {
                            DataStoreKeys.instance = new DataStoreKeys((byte) 0, 0);
                        }
                    }
                }
                SharedPreferences ratePreferences = getSharedPreferences("android_rate_pref_file", 0);
                // A scan count of 21 or more, with isAnonReportAvaliable true or absent, shows
                // feedback; a count of 20 returns and keeps it hidden.
                int scanTimes = ratePreferences == null ? 0 : ratePreferences.getInt("android_show_scan_times", 0);
                if (scanTimes <= 20 || !getIntent().getBooleanExtra("isAnonReportAvaliable", true)) {
                    return;
                }
            }
            feedbackButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the pager from the current document; each tab is keyed by a type number that
     * scrollToPage also uses.
     */
    @SuppressWarnings("unchecked")
    public final void setupTabs() {
        DocumentResult doc = ResultsHolder.getCurrentDocument();
        if (doc == null) {
            return;
        }
        // The adapter is new on each call, so calling this again replaces all pages with ones
        // built from the current state.
        ResultsPagerAdapter adapter = new ResultsPagerAdapter(this, DocReaderUtils.shouldShowMetadata(preferences));
        // The overall result tab (10) and the checks tab (60) are always present when a document
        // exists.
        adapter.addTab(10, getString(R.string.strOverallResult));

        ExtraEntry extraRaw = doc.textResult;
        // The text tab (20) needs at least one text field; the graphic tab (30) needs a non-empty
        // list from ResultsHolder.getGraphicFields.
        if (extraRaw != null && extraRaw.fields.size() > 0) {
            adapter.addTab(20, getString(R.string.strTextResult));
        }

        if (!ResultsHolder.getGraphicFields().isEmpty()) {
            adapter.addTab(30, getString(R.string.strGraphicResult));
        }

        // The RFID tab (40) is added when chip data exists and at least one of the six chip
        // statuses differs from 2.
        if (doc.rfidData != null) {
            DocumentData.ChipResult rfidChecks = doc.report.chipResult;
            if (rfidChecks.bacStatus != 2 || rfidChecks.paceStatus != 2 || rfidChecks.chipAuthStatus != 2
                    || rfidChecks.passiveAuthStatus != 2 || rfidChecks.activeAuthStatus != 2 || rfidChecks.terminalAuthStatus != 2) {
                adapter.addTab(40, getString(R.string.strRFIDBinary));
            }
        }

        if (doc.authenticity != null) {
            boolean hasSecurityChecks = false;
            // Stops at the first authenticity group whose type is in the listed set; the break
            // inside the switch leaves only the switch, so the flag check after it ends the loop.
            for (ImageGroup g : (List<ImageGroup>) doc.authenticity.groups) {
                switch (g.type) {
                    case 1:
                    case 2:
                    case 4:
                    case 16:
                    case 32:
                    case 64:
                    case 128:
                    case 512:
                    case 1024:
                    case 8192:
                    case 32768:
                    case 65536:
                    case 524288:
                    case 2097152:
                    case 4194304:
                    case 8388608:
                        hasSecurityChecks = true;
                        break;
                }
                if (hasSecurityChecks) {
                    break;
                }
            }

            if (hasSecurityChecks) {
                adapter.addTab(50, getString(R.string.strSecurityChecks));
            }
        }

        adapter.addTab(60, getString(R.string.strChecks));

        binding.resultTabViewPager.setAdapter(adapter);
        // Keeps every page alive off screen, since the limit equals the number of tabs.
        binding.resultTabViewPager.setOffscreenPageLimit(adapter.tabTypes.size());

        // Links tab headers to pager pages; attach must run after the adapter is set.
        ViewPagerSync mediator = new ViewPagerSync(
                binding.resultTabLayout,
                binding.resultTabViewPager,
                new DelegatingCallback(20, adapter)
        );
        mediator.attach();
    }


    /**
     * Builds an image list and metadata from the scenario and posts a face request; the progress
     * dialog and callback are created first so both the early exit and the request use them.
     */
    public final void startFaceMatching(FaceResult scenario) {
        // Clears a cancel flag left by an earlier run.
        scenario.cancelled = false;
        ProgressDialog dialog = DialogFactory.showProgressDialog(this, R.string.strDoFaceMatching, new DialogCancelListener(0, this, scenario));
        FaceMatchCallback callback = new FaceMatchCallback(this, dialog);
        // Without a document the callback gets result 3 right away and no request is made.
        if (scenario.document == null) {
            callback.onResult(3, scenario);
            return;
        }

        // Up to three images are tagged 1, 2 and 3: graphic field 201 from source 6, from source
        // 103, then the live image.
        ArrayList<BitmapEntry> sourceList = new ArrayList<>();

        Bitmap portrait = scenario.document.getGraphicFieldImage(201, 6);
        if (portrait != null) {
            sourceList.add(new BitmapEntry(portrait, 1));
        }
        Bitmap frontImage = scenario.document.getGraphicFieldImage(201, 103);
        if (frontImage != null) {
            sourceList.add(new BitmapEntry(frontImage, 2));
        }
        Bitmap secondPortrait = null;
        // The liveness bitmap is preferred; the captured image is used only when there is no
        // liveness bitmap.
        ImageHolder imageHolder = scenario.liveness;
        if (imageHolder != null) {
            secondPortrait = imageHolder.bitmap;
        }
        if (secondPortrait == null) {
            secondPortrait = scenario.capturedImage;
        }
        if (secondPortrait != null) {
            sourceList.add(new BitmapEntry(secondPortrait, 3));
        }
        ImageList source = new ImageList(sourceList);
        DocumentResult doc = scenario.document;
        // Metadata always holds AppVersion; sex, nationality, age and ageAtIssue come from text
        // fields 12, 26, 185 and 522 and are added only when present.
        JSONObject metadata = null;
        if (doc != null) {
            metadata = new JSONObject();
            try {
                metadata.put("AppVersion", "5.8.25116(25619)");
                String sex = doc.getTextFieldValue(12);
                if (sex != null) {
                    metadata.put("sex", sex);
                }
                String nationality = doc.getTextFieldValue(26);
                if (nationality != null) {
                    metadata.put("nationality", nationality);
                }
                String age = doc.getTextFieldValue(185);
                if (age != null) {
                    metadata.put("age", age);
                }
                String ageAtIssue = doc.getTextFieldValue(522);
                if (ageAtIssue != null) {
                    metadata.put("ageAtIssue", ageAtIssue);
                }
            } catch (JSONException e) {
                // A failed put is only printed, so the metadata may lack the later keys.
                e.printStackTrace();
            }
        }
        source.metadata = metadata;
        ContinuationUtils.trackDocument(scenario.document);
        ApiConfig backend = ApiConfig.getInstance();
        FaceResultCallback result = new FaceResultCallback(scenario, callback, source, 8);

        // Offline mode sets request mode 2, which selects NullApiClient below; otherwise mode 1
        // sends to the HTTP client.
        int mode = DocReaderUtils.offlineMode ? 2 : 1;
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.mode = mode;
        FaceOptions options = new FaceOptions(requestConfig);
        // Interaction is disabled and the screen kept on before dispatch; nothing in this method
        // restores them.
        IntentHelper.setInteractionEnabled(this, false);
        IntentHelper.keepScreenOn(this);
        String serviceUrl = backend.serviceUrl;
        // Falls back to the built-in service address when the config has none.
        if (serviceUrl == null) {
            serviceUrl = "https://faceapi.service.example";
        }
        ApiClient client;
        if (options.mode == 2) {
            client = new NullApiClient();
        } else {
            client = new HttpApiClient(serviceUrl);
        }
        DelegatingCallback responseConsumer = new DelegatingCallback(12, result);
        ApiResponse response = client.newCall();
        // The task holds the client, a fresh call, the images, options and the consumer that wraps
        // the result callback, and runs on the client's dispatcher.
        FaceMatchTask task = new FaceMatchTask(client, response, source, options, responseConsumer, 6);
        client.dispatcher.post(task);
    }

    /**
     * Only graphic fields of source 16 are passed on. Returns before starting anything when
     * there is no current document.
     */
    public final void runBackgroundTask() {
        // One-element array so the callback and this method share the start time, stored just
        // before the task runs.
        long appStartTimeMillis[] = {0};
        Context applicationContext = getApplicationContext();
        Callback resultCallback = new Callback(14, this, appStartTimeMillis);
        TaskExecutor executor = TaskExecutors.DEFAULT;
        if (ResultsHolder.getCurrentDocument() == null) {
            return;
        }

        ArrayList<FingerprintField> fields = new ArrayList<>();
        if (ResultsHolder.getCurrentDocument().graphicResult != null) {
            for (Object entry : ResultsHolder.getCurrentDocument().graphicResult.fields) {
                FingerprintField field = (FingerprintField) entry;
                // Fields from source 16 are kept in their document order.
                if (field.sourceType == 16) {
                    fields.add(field);
                }
            }
        }

        String dlId = ResultsHolder.getCurrentDocument().rawJson;
        ((long[]) resultCallback.payload)[0] = System.currentTimeMillis();
        // A single-thread executor per call; shutdown after execute still lets the submitted task
        // finish.
        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        // The task receives the document's raw JSON, the selected fields, the activity handler and
        // the callback.
        backgroundExecutor.execute(new FaceMatchTask(applicationContext, dlId, fields, handler, resultCallback, 4));
        backgroundExecutor.shutdown();
    }

    /**
     * Sets every status icon from the current document and face result and returns true when at
     * least one of them ends up visible.
     */
    @SuppressWarnings("unchecked")
    public final boolean updateStatusIcons(StatusViews statuses) {
        DocumentResult doc = ResultsHolder.getCurrentDocument();
        int credibilityStatus;
        // Status 2 is the starting value and the value with no document; it hides the general
        // icon.
        if (doc == null) {
            credibilityStatus = 2;
        } else {
            ImageGroupList srcImages = doc.authenticity;
            if (srcImages == null) {
                // Without authenticity results the document status alone is used; otherwise each
                // group status, then the document status, is folded in with mergeCheckStatus.
                credibilityStatus = doc.status;
            } else {
                credibilityStatus = 2;
                for (ImageGroup srcImage : (List<ImageGroup>) srcImages.groups) {
                    credibilityStatus = ResultsHolder.mergeCheckStatus(srcImage.status, credibilityStatus);
                }
                credibilityStatus = ResultsHolder.mergeCheckStatus(doc.status, credibilityStatus);
            }
        }

        // 1 gives the ok icon and 0 the fail icon; any other value leaves resource 0, and the icon
        // is still visible unless the status is 2.
        int credibilityIcon = 0;
        switch (credibilityStatus) {
            case 1:
                credibilityIcon = R.drawable.reg_status_general_ok;
                break;
            case 0:
                credibilityIcon = R.drawable.reg_status_general_fail;
                break;
        }
        ImageView generalCredibility = statuses.generalStatusIcon;
        ImageView ageCheck = statuses.ageCheckIcon;
        TextView minAge = statuses.minAgeText;
        View ageStatusContainer = statuses.ageStatusContainer;
        ImageView faceStatus = statuses.faceStatusIcon;
        ImageView liveness = statuses.livenessStatusIcon;

        generalCredibility.setImageResource(credibilityIcon);
        boolean isGeneralCredibilityVisible = credibilityStatus != 2;
        statuses.generalStatusIcon.setVisibility((isGeneralCredibilityVisible ? View.VISIBLE : View.GONE));

        boolean isTamperStatusVisible = false;
        if (ResultsHolder.getCurrentDocument() != null) {
            // The document status icon is shown only when documentTypeStatus is 0; with no
            // document its visibility is left unchanged.
            isTamperStatusVisible = ResultsHolder.getCurrentDocument().report.visualResult.documentTypeStatus == 0;
            statuses.documentStatusIcon.setVisibility((isTamperStatusVisible ? View.VISIBLE : View.GONE));
        }

        FaceResult faceResult = ResultsHolder.currentResult;
        boolean isLivenessResultVisible = false;
        // A cancelled face result or one without liveness hides the liveness icon.
        if (faceResult != null && !faceResult.cancelled && faceResult.liveness != null) {
            int livenessStatus = faceResult.liveness.status;
            Log.i("Liveness", "status: " + livenessStatus);
            isLivenessResultVisible = livenessStatus != -1;
            // Liveness 1 shows ok, 0 shows fail, other values the not-done icon; -1 hides it.
            int livenessIcon = livenessStatus == 1 ? R.drawable.reg_status_liveness_ok : livenessStatus == 0 ? R.drawable.reg_status_liveness_fail : R.drawable.reg_status_liveness_was_not_done;
            liveness.setImageResource(livenessIcon);
        }
        liveness.setVisibility((isLivenessResultVisible ? View.VISIBLE : View.GONE));

        // Elements of type 14 and 15 are skipped; the loop stops at status 0, or at status 2 with
        // diagnose 151, otherwise the last remaining element's status wins; statuses 1, 0, 1 end
        // at 0.
        ElementGroup gImage = faceResult != null ? ResultsHolder.findFieldByFlag(faceResult.document) : null;
        int gStatus = 2;
        boolean cameraOnlyfaceResult = false;
        if (gImage != null) {
            for (Object entry : gImage.elements) {
                ConfigBase resultItem = (ConfigBase) entry;
                if (resultItem.type == 15 || resultItem.type == 14) {
                    continue;
                }
                gStatus = resultItem.status;
                if (gStatus == 2 && resultItem.diagnose == 151) {
                    cameraOnlyfaceResult = true;
                    break;
                }
                if (gStatus == 0)
                    break;
            }
        }
        // Status 2 shows the not-done icon, 1 ok and 0 fail; other values keep the previous image.
        if (gStatus == 2)
            faceStatus.setImageResource(R.drawable.reg_status_compare_was_not_done);
        else if (gStatus == 1)
            faceStatus.setImageResource(R.drawable.reg_status_compare_ok);
        else if (gStatus == 0)
            faceStatus.setImageResource(R.drawable.reg_status_compare_fail);
        // The face icon needs a compared image, captured first then liveness, and either a real
        // result or the status 2 with diagnose 151 case.
        boolean isFaceStatusVisible = false;
        if (faceResult != null) {
            Bitmap comparedImage = faceResult.capturedImage;
            if (comparedImage == null) {
                ImageHolder livenessHolder = faceResult.liveness;
                comparedImage = livenessHolder != null ? livenessHolder.bitmap : null;
            }
            isFaceStatusVisible = comparedImage != null && (gStatus != 2 || cameraOnlyfaceResult);
        }
        faceStatus.setVisibility((isFaceStatusVisible ? View.VISIBLE : View.GONE));

        // Threshold 0, the default, hides the age row; with threshold 18 and age "17" it shows
        // "18+" in red with the fail icon.
        int minAgeValue = preferences.getInt("ageVerificationThreshold", 0);
        boolean isAgeStatusVisible = false;
        if (minAgeValue == 0) {
            ageStatusContainer.setVisibility(View.GONE);
        } else {
            // With a threshold set but no age field, the container keeps its previous visibility.
            String age = doc != null ? doc.getTextFieldValue(185) : null;
            if (age != null) {
                isAgeStatusVisible = true;
                ageStatusContainer.setVisibility(View.VISIBLE);
                minAge.setText(minAgeValue + "+");

                if (Integer.parseInt(age) >= minAgeValue) {
                    minAge.setTextColor(getResources().getColor(R.color.regStatusOk));
                    ageCheck.setImageResource(R.drawable.reg_status_age_ok_custom_age);
                } else {
                    minAge.setTextColor(getResources().getColor(R.color.reg_red_fail));
                    ageCheck.setImageResource(R.drawable.reg_status_age_fail_custom_age);
                }
            }
        }

        // Reads back the visibility just set on the face icon rather than repeating its condition.
        boolean isLastIconVisible = faceStatus.getVisibility() == View.VISIBLE;
        return isGeneralCredibilityVisible || isTamperStatusVisible || isAgeStatusVisible ||
                isLivenessResultVisible || isLastIconVisible;
    }


    /**
     * When the current document has been cleared while the activity was stopped, it closes with
     * RESULT_OK instead of showing empty results.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        if (ResultsHolder.getCurrentDocument() == null) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fingerprint button is re-enabled for every returning request, whatever the result.
        fingerprintButton.setEnabled(true);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The template is stored even when null, so a later save writes null.
                    byte[] fingerprintTemplate = data.getByteArrayExtra("fingerForTransfer");
                    this.fingerprintData = fingerprintTemplate;
                    DocumentResult currentDocument = ResultsHolder.getCurrentDocument();
                    if (currentDocument != null && currentDocument.graphicResult != null && fingerprintTemplate != null) {
                        for (Object entry : currentDocument.graphicResult.fields) {
                            FingerprintField fields = (FingerprintField) entry;
                            // Replaces the first existing field of type 202; the break right after
                            // remove stops iteration so the loop does not continue over the list
                            // it just changed.
                            if (fields.fieldType == 202) {
                                ResultsHolder.getCurrentDocument().graphicResult.fields.remove(fields);
                                break;
                            }
                        }
                        // The new field has type 202 and source 6, and its image comes from the
                        // template.
                        FingerprintField fingerprintField = new FingerprintField();
                        fingerprintField.fieldType = 202;
                        fingerprintField.sourceType = 6;
                        AppSingletons.setFingerprintImage(fingerprintField, fingerprintTemplate);
                        ResultsHolder.getCurrentDocument().graphicResult.fields.add(fingerprintField);
                    }
                    // Rebuilt so the graphic tab reflects the changed field list.
                    setupTabs();
                    break;
                }
                break;

            // Clears the ShareFiles folder one level deep: files inside each subfolder are deleted
            // first, since a folder with files cannot be deleted.
            case 2:
                File targetDir = new File(getFilesDir(), "ShareFiles");
                for (File files : targetDir.listFiles()) {
                    if (files.isDirectory()) {
                        for (String s : files.list()) {
                            new File(files, s).delete();
                        }
                    }
                    files.delete();
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        setResult(RESULT_OK);

        // When processParams.i0 is set, the engine is called with 12127 and flag A is cleared
        // before leaving.
        if (ReaderFacade.instance().processParams.i0 != null) {
            ReaderFacade instance = ReaderFacade.instance();
            instance.engine.d(12127, null, null);
            instance.A = false;
        }

        super.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate; the same key must be used in both places.
        outState.putByteArray("fingerForTransfer", fingerprintData);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a dialog that exists and is showing is dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing queued for this
        // activity runs after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
