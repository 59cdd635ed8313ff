package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ralnevio.dr.fullauthrfid.R;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.DatabaseInfo;
import unnamed.DocumentData;
import unnamed.FaceMatch;
import unnamed.ImageHolder;
import unnamed.PageResult2;
import unnamed.ProcessingCallback;
import unnamed.ResultsBinding;
import unnamed.ResultsHolder;
import unnamed.RunnableTask;
import unnamed.StatusViews;

/**
 * The results screen of one core reply, behind the licence check: the screen's onCreate stops there, so the test
 * binds results_activity to it as onCreate does, then lets the screen build its tabs and status icons.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsScreenTest {
    static final String REPLY = "{\"ContainerList\":{\"List\":["
            + "{\"result_type\":36,\"Text\":{\"fieldList\":[{\"fieldType\":25,\"status\":1,\"value\":\"SMITH\","
            + "\"valueList\":[{\"source\":3,\"value\":\"SMITH\"}],\"validityList\":[{\"source\":3,\"status\":1}]}]}},"
            + "{\"result_type\":37,\"Images\":{\"fieldList\":[{\"fieldType\":201,\"valueList\":[{\"source\":6,\"value\":\"AA==\"},{\"source\":16,\"value\":\"AQ==\"}]}]}},"
            + "{\"result_type\":8,\"OneCandidate\":{\"DocumentName\":\"Utopia - Id Card\"}},"
            + "{\"result_type\":102,\"RFIDSessionData\":{\"DataGroups\":[1,2]}},"
            + "{\"result_type\":20,\"AuthenticityCheckList\":{\"List\":[{\"Type\":1,\"Result\":1}]}},"
            + "{\"result_type\":33,\"Status\":{\"overallStatus\":1,\"detailsOptical\":{\"docType\":0,\"security\":1},"
            + "\"detailsRFID\":{\"PA\":1}}}]}}";

    /** The screen with results_activity bound to it as its onCreate binds it. */
    public static ResultsActivityTabbed resultsScreen(DocumentData reply) {
        ResultsHolder.setCurrentResult(PageResult2.create(reply, new ImageHolder()));
        ResultsActivityTabbed activity = Robolectric.buildActivity(ResultsActivityTabbed.class).setup().get();
        View view = activity.getLayoutInflater().inflate(R.layout.results_activity, null, false);
        StatusViews statuses = StatusViews.bind(view.findViewById(R.id.verification_statuses_layout));
        activity.binding = new ResultsBinding((ConstraintLayout) view, view.findViewById(R.id.divider),
                (ImageButton) view.findViewById(R.id.downloadBtn), (ImageButton) view.findViewById(R.id.faceBtn),
                (ImageButton) view.findViewById(R.id.feedbackBtn), (ConstraintLayout) view.findViewById(R.id.feedbackDisabled),
                (ImageButton) view.findViewById(R.id.fingerprintBtn), (TextView) view.findViewById(R.id.nameSurnameTv),
                (ImageView) view.findViewById(R.id.portraitIv), (TabLayout) view.findViewById(R.id.resultTabLayout),
                (ViewPager2) view.findViewById(R.id.resultTabViewPager), (ImageButton) view.findViewById(R.id.rfidBtn),
                (TextView) view.findViewById(R.id.sexAgeTv), (ImageButton) view.findViewById(R.id.shareBtn),
                (CoordinatorLayout) view.findViewById(R.id.snackbarRoot), statuses);
        activity.setContentView(view);
        activity.preferences = activity.getSharedPreferences("preferences", 0);
        activity.statusesBinding = statuses;
        activity.feedbackButton = activity.binding.feedbackBtn;
        activity.portraitIcon = activity.binding.portraitIv;
        activity.nameText = activity.binding.nameSurnameTv;
        activity.sexAgeText = activity.binding.sexAgeTv;
        activity.shareButton = activity.binding.shareBtn;
        activity.fingerprintButton = activity.binding.fingerprintBtn;
        activity.rfidButton = activity.binding.rfidBtn;
        activity.faceButton = activity.binding.faceBtn;
        activity.feedbackDisabledLayout = activity.binding.feedbackDisabled;
        return activity;
    }

    @Test
    public void oneReplyFillsEveryTab() throws Exception {
        ResultsActivityTabbed activity = resultsScreen(DocumentData.parse(new JSONObject(REPLY)));

        activity.setupTabs();

        ArrayList<String> tabs = new ArrayList<>();
        TabLayout tabLayout = activity.binding.resultTabLayout;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabs.add(tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(java.util.Arrays.asList(activity.getString(R.string.strOverallResult), activity.getString(R.string.strTextResult),
                activity.getString(R.string.strGraphicResult), activity.getString(R.string.strRFIDBinary),
                activity.getString(R.string.strSecurityChecks), activity.getString(R.string.strChecks)), tabs);
        DocumentData document = ResultsHolder.getCurrentDocument();
        unnamed.ChipData name = (unnamed.ChipData) document.textResult.fields.get(0);
        assertEquals("SMITH", ((unnamed.ResultField) name.values.get(0)).value);
        assertEquals(1, unnamed.ScanStateHelper.findValidityStatus(name.validities, 3));
        assertEquals(201, ((unnamed.FingerprintField) ResultsHolder.getGraphicFields().get(0)).fieldType);
        // the overall tab of a one-page document without a page image names the document's type
        unnamed.ResultsFragment overall = new unnamed.ResultsFragment();
        new unnamed.FragmentTransaction(activity.getSupportFragmentManager()).add(overall, "overall").commitNow();
        overall.onCreateView(activity.getLayoutInflater(), null, null);
        overall.showResults();
        assertEquals("Utopia - Id Card", overall.documentTypeText.getText().toString());
    }

    @Test
    public void theSecurityChecksTabShowsEachPageWithItsChecks() throws Exception {
        String reply = "{\"ContainerList\":{\"List\":[{\"result_type\":20,\"AuthenticityCheckList\":{\"List\":["
                + "{\"Type\":1,\"Result\":0,\"List\":[{\"Type\":4,\"Result\":0,\"Area\":{\"right\":2,\"bottom\":2}}]},"
                + "{\"Type\":64,\"Result\":0,\"List\":[{\"Type\":3,\"Result\":0,\"FieldType\":25,\"Source\":3,"
                + "\"Value\":\"SMITH\",\"Reference\":\"SMYTH\"}]},"
                + "{\"Type\":4,\"Result\":0,\"PageIndex\":1,\"List\":[{\"Type\":9,\"Result\":0}]}]}}]}}";
        ResultsActivityTabbed activity = resultsScreen(DocumentData.parse(new JSONObject(reply)));
        // a face match that failed (similarity 0.5) joins page 1's checks with its element
        FaceMatch match = new FaceMatch();
        match.similarity = 0.5f;
        DatabaseInfo matches = new DatabaseInfo(0);
        matches.results = new ArrayList<>(Collections.singletonList(match));
        new RunnableTask((PageResult2) ResultsHolder.currentResult, null, matches, new ProcessingCallback(null, null)).run();
        activity.setupTabs();
        activity.scrollToPage(50);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        unnamed.AuthTabsFragment checks = (unnamed.AuthTabsFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof unnamed.AuthTabsFragment).findFirst().get();
        assertEquals(2, checks.tabs.getTabCount());
        String page = activity.getString(R.string.strPage);
        assertEquals(page + " 2", ((TextView) checks.tabs.getTabAt(1).customView.findViewById(R.id.titleTxt)).getText().toString());
        // page 1: the UV group with its element, the security text group with what was read and expected, the face match
        java.util.List<String> first = texts(checks.pager.pages.get(0).itemView);
        assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList(activity.getString(R.string.strUVLuminescence),
                activity.getString(R.string.strFalseLuminescence), activity.getString(R.string.strSecurityText), "SMITH", "SMYTH",
                activity.getString(R.string.strPortraitComparison))));
        // page 2: the image pattern group and its element
        checks.pager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<String> second = texts(checks.pager.pages.get(1).itemView);
        assertTrue(second.toString(), second.containsAll(java.util.Arrays.asList(activity.getString(R.string.strImagePattern),
                activity.getString(R.string.strPatternNotInterrupted))));
        assertTrue(second.toString(), !second.contains("SMITH"));
    }

    /** The texts of the visible text views under view. */
    static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void statusIconsShowTheFaceMatchAndAFailedDocumentType() throws Exception {
        ResultsActivityTabbed activity = resultsScreen(DocumentData.parse(new JSONObject(REPLY)));
        PageResult2 result = (PageResult2) ResultsHolder.currentResult;
        result.capturedImage = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // the face match's outcome as the face service's reply gives it: one match of similarity 0.9
        FaceMatch match = new FaceMatch();
        match.similarity = 0.9f;
        DatabaseInfo reply = new DatabaseInfo(0);
        reply.results = new ArrayList<>(Collections.singletonList(match));
        new RunnableTask(result, null, reply, new ProcessingCallback(null, null)).run();

        activity.updateStatusIcons(activity.statusesBinding);

        StatusViews icons = activity.statusesBinding;
        assertEquals(View.VISIBLE, icons.faceStatusIcon.getVisibility());
        assertEquals(R.drawable.reg_status_compare_ok, shadowOf(icons.faceStatusIcon.getDrawable()).getCreatedFromResId());
        // docType 0: the document-type check failed, and the icon shown says so
        assertEquals(View.VISIBLE, icons.documentStatusIcon.getVisibility());
        assertEquals(R.drawable.reg_check_fail, shadowOf(icons.documentStatusIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLivenessCancelledAfterItsPictureLeavesTheLivenessIconHidden() throws Exception {
        DocumentData document = DocumentData.parse(new JSONObject(REPLY));
        ResultsActivityTabbed activity = resultsScreen(document);
        // a liveness cancelled once its picture was taken (code 5) comes back with the picture and no liveness holder
        PageResult2 result = PageResult2.create(document, null);
        result.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        activity.onFaceMatchResult(5, result);

        assertEquals(View.GONE, activity.statusesBinding.livenessStatusIcon.getVisibility());
    }
}
