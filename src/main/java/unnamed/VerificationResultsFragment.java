/*
 * Shows the verification results for the current scan as a list in a RecyclerView. onCreateView
 * reads the SHOW_METADATA argument and inflates the binding, and onViewCreated then builds the
 * list, so the binding exists before populateItems runs. populateItems reads
 * ScanStateHelper.currentResult and its document and turns each status into a list item. These
 * fall under biometric, optical, optional RFID and optional metadata sections, and the list goes
 * to ResultsAdapter2. With no result or no document it returns before any adapter is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevio.dr.fullauthrfid.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class VerificationResultsFragment extends BaseFragment {

    public RecyclerViewLayoutBinding binding;

    /**
     * Read from arguments in onCreateView; when false, the metadata section with processing times
     * is left out.
     */
    public boolean showMetadata;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, showMetadata keeps its false default.
        if (this.arguments != null) {
            showMetadata = this.arguments.getBoolean("SHOW_METADATA");
        }

        binding = RecyclerViewLayoutBinding.inflate(inflater, container);

        return binding.rootView;
    }

    @Override
    public final void onViewCreated(View view) {
        // Runs before the background colour is set; if it returns early, the list stays without an
        // adapter.
        populateItems();

        binding.rootView.setBackgroundColor(getResources().getColor(R.color.regBackgroundPrimary));
    }

    @Override
    public final void populateItems() {
        FaceResult result = ScanStateHelper.currentResult;
        if (result == null) {
            return;
        }
        DocumentResult document = result.document;
        if (document == null) {
            return;
        }

        ArrayList<PageResult> pages = document.pages;
        ArrayList<ResultItem> items = new ArrayList<>();

        items.add(new HeaderItem(R.string.strBiometricVerification, 0));

        // Takes the status of the last field whose type is neither 14 nor 15; a status of 0 ends the search
        int faceMatchingResult = 2;
        // Example: statuses 1 then 3 give 3, while 1, 0, 3 gives 0. A null group, or one holding
        // only type 14 and 15 fields, keeps 2.
        ElementGroup group = ScanStateHelper.findFieldByFlag(document);
        if (group != null) {
            for (ConfigBase field : group.elements) {
                int fieldStatus = field.status;
                if (field.type == 15 || field.type == 14) {
                    continue;
                }
                if (fieldStatus == 0) {
                    faceMatchingResult = 0;
                    break;
                } else {
                    faceMatchingResult = fieldStatus;
                }
            }
        }

        items.add(new MultiValueGroup(R.string.strDoFaceMatching, faceMatchingResult));

        // a result without a liveness holder counts as not done (2)
        items.add(new MultiValueGroup(R.string.strLivenessCheck, result.liveness != null ? result.liveness.status : 2));

        items.add(new DividerItem(1));

        items.add(new HeaderItem(R.string.strDocumentVerification, 0));

        items.add(new HeaderItem(R.string.strOptical, 1));

        items.add(new DividerItem(0));

        items.add(new MultiValueGroup(R.string.strRecognizedDocumentType, document.report.visualResult.documentTypeStatus));

        items.add(new MultiValueGroup(R.string.strTextFields, document.report.visualResult.textFieldsStatus));

        MultiValueGroup imageQualityGroup = new MultiValueGroup(R.string.strImageQuality,
                document.report.visualResult.imageQualityStatus);
        // With one page, its fields sit directly under image quality at level 1. With several,
        // each page becomes a level-1 group labelled with pageIndex plus 1, so index 0 shows as 1,
        // and its fields go under it at level 2.
        if (pages.size() == 1) {
            for (FieldResult subResult : pages.get(0).fields) {
                ResultItem subItem = new MultiValueGroup(LabelUtils.getLabel(binding.rootView.getContext(),
                        subResult.type), subResult.status);
                subItem.level = 1;
                imageQualityGroup.children.add(subItem);
            }
        } else {
            // The sort reorders document.pages itself, since pages is that same list.
            Collections.sort(pages, new ComparatorHelper(4));
            for (PageResult page : pages) {
                MultiValueGroup pageGroup = new MultiValueGroup(getString(R.string.strPage) + " " + (page.pageIndex + 1),
                        page.status);

                for (FieldResult subResult : page.fields) {
                    ResultItem subItem = new SubValueItem(LabelUtils.getLabel(binding.rootView.getContext(),
                            subResult.type), subResult.status);
                    subItem.level = 2;
                    pageGroup.children.add(subItem);
                }
                pageGroup.level = 1;

                imageQualityGroup.children.add(pageGroup);
            }
        }
        items.add(imageQualityGroup);

        items.add(new MultiValueGroup(R.string.strAuthenticity, document.report.visualResult.authenticityStatus));

        int isDocMonitor = document.report.visualResult.digitalSealStatus;
        // A digital seal status of 2 leaves the seal row out entirely.
        if (isDocMonitor != 2) {
            items.add(new MultiValueGroup(R.string.strVisibleDigitalSeal, document.report.visualResult.digitalSealStatus));
        }

        // The RFID rows appear only when the session is ready and the current document has
        // recognizable data; the same test gates the RFID timing row below. Each chip row is
        // followed by a divider.
        if (ScanStateHelper.isSessionReady() &&
                ScanStateHelper.hasRecognizableData(ScanStateHelper.getCurrentDocument())) {

            items.add(new DividerItem(1));

            items.add(new HeaderItem(R.string.strRFID, 1));

            items.add(new DividerItem(0));

            items.add(new MultiValueGroup(R.string.strBasicAccessControl, document.report.chipResult.bacStatus));
            items.add(new DividerItem(0));

            items.add(new MultiValueGroup(R.string.strPasswordAuthConnectionEstablishment,
                    document.report.chipResult.paceStatus));
            items.add(new DividerItem(0));

            items.add(new MultiValueGroup(R.string.strChipAuthentication, document.report.chipResult.chipAuthStatus));
            items.add(new DividerItem(0));

            items.add(new MultiValueGroup(R.string.strTerminalAuthentication, document.report.chipResult.terminalAuthStatus));
            items.add(new DividerItem(0));

            items.add(new MultiValueGroup(R.string.strActiveAuthentification, document.report.chipResult.activeAuthStatus));
            items.add(new DividerItem(0));

            items.add(new MultiValueGroup(R.string.strPassiveAuth, document.report.chipResult.passiveAuthStatus));
            items.add(new DividerItem(0));
        }

        if (showMetadata) {
            items.add(new DividerItem(1));

            items.add(new HeaderItem(R.string.strMetadata));

            // Milliseconds are divided by 1000 and shown with up to three decimals, so 1234 shows
            // as 1.234 and 1500 as 1.5. The seconds label follows, and the decimal separator
            // follows the default locale.
            float opticalSeconds = document.opticalTime / 1000.0F;
            Locale.getDefault();
            items.add(new TimingItem(R.string.strOpticalProcessing, new DecimalFormat("#.###").format(opticalSeconds)
                    + " " + getString(R.string.strS)));

            if (ScanStateHelper.isSessionReady() && ScanStateHelper
                    .hasRecognizableData(ScanStateHelper.getCurrentDocument())) {
                float rfidSeconds = document.rfidTime / 1000.0F;
                Locale.getDefault();
                items.add(new TimingItem(R.string.Settings_Item_Title_RFIDChipProcessing,
                        new DecimalFormat("#.###").format(rfidSeconds) + " " + getString(R.string.strS)));
            }
        }

        // Each call installs a new layout manager and adapter, replacing any earlier list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new ResultsAdapter2(2, items));
        binding.recyclerView.setHasFixedSize(true);
    }

}
