/*
 * Displays the fields of the current document from ResultsHolder. onCreateView inflates the layout
 * and caches every text, image and label view, and showResults then writes into them, so
 * showResults needs onCreateView to have run first. showResults fills each text row by a numeric
 * field id, looks for an image field in a fixed order and hands it to a background thread. Last,
 * it sets the document type text from a barcode result or from a data field on the image's page.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.List;

public class ResultsFragment extends BaseFragment {

    public ProgressBar frontPageProgressBar;
    public TextView documentTypeText;
    public TextView dateOfBirthText;
    public TextView nationalityText;
    public TextView documentNumberText;
    public TextView personalNumberText;
    public TextView dateOfExpiryText;
    public TextView issuingStateText;
    public TextView bankCardNrText;
    public TextView bankCardValidText;
    public ImageView frontPageImage;

    public LinearLayout dateOfBirthLabel;
    public LinearLayout nationalityLabel;
    public LinearLayout documentNumberLabel;
    public LinearLayout personalNumberLabel;
    public LinearLayout dateOfExpiryLabel;
    public LinearLayout issuingStateLabel;
    public LinearLayout bankCardNrLabel;
    public LinearLayout bankCardValidLabel;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, where these
     * views may be changed.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the framework adds
        // the returned view itself.
        View view = inflater.inflate(R.layout.results_fragment_overall, container, false);
        frontPageImage = view.findViewById(R.id.frontPageIv);
        frontPageProgressBar = view.findViewById(R.id.frontPagePrBar);
        documentTypeText = view.findViewById(R.id.documentTypeTv);
        dateOfBirthText = view.findViewById(R.id.dateOfBirthTv);
        nationalityText = view.findViewById(R.id.nationalityTv);
        documentNumberText = view.findViewById(R.id.documentNumberTv);
        personalNumberText = view.findViewById(R.id.personalNumberTv);
        dateOfExpiryText = view.findViewById(R.id.dateOfExpiryTv);
        issuingStateText = view.findViewById(R.id.issuingStateTv);
        bankCardNrText = view.findViewById(R.id.bankCardNrTv);
        bankCardValidText = view.findViewById(R.id.bankCardValidTv);
        dateOfBirthLabel = view.findViewById(R.id.dateOfBirthLabel);
        nationalityLabel = view.findViewById(R.id.nationalityLabel);
        documentNumberLabel = view.findViewById(R.id.documentNumberLabel);
        personalNumberLabel = view.findViewById(R.id.personalNumberLabel);
        dateOfExpiryLabel = view.findViewById(R.id.dateOfExpiryLabel);
        issuingStateLabel = view.findViewById(R.id.issuingStateLabel);
        bankCardNrLabel = view.findViewById(R.id.bankCardNrLabel);
        bankCardValidLabel = view.findViewById(R.id.bankCardValidLabel);
        return view;
    }

    @Override
    public final void showResults() {
        // With no current document, only the progress bar is hidden; every row keeps its previous
        // content and visibility.
        if (ResultsHolder.getCurrentDocument() == null) {
            frontPageProgressBar.setVisibility(View.GONE);
            return;
        }
        getResources().getColor(R.color.regSuccess);
        getResources().getColor(R.color.regError);
        String text;

        // Each row follows the same rule: a non-null value sets the text, and a null value hides
        // the whole label row rather than just its text. showResults only ever hides rows and
        // never sets them visible.
        text = ResultsHolder.getCurrentDocument().getStringValue(5);
        if (text != null) {
            dateOfBirthText.setText(text);
        } else {
            dateOfBirthLabel.setVisibility(View.GONE);
        }

        text = ResultsHolder.getCurrentDocument().getStringValue(11);
        if (text != null) {
            nationalityText.setText(text);
        } else {
            nationalityLabel.setVisibility(View.GONE);
        }

        text = ResultsHolder.getCurrentDocument().getStringValue(2);
        if (text != null) {
            documentNumberText.setText(text);
        } else {
            documentNumberLabel.setVisibility(View.GONE);
        }

        text = ResultsHolder.getCurrentDocument().getStringValue(7);
        if (text != null) {
            personalNumberText.setText(text);
        } else {
            personalNumberLabel.setVisibility(View.GONE);
        }

        text = ResultsHolder.getCurrentDocument().getStringValue(3);
        if (text != null) {
            dateOfExpiryText.setText(text);
        } else {
            dateOfExpiryLabel.setVisibility(View.GONE);
        }

        text = ResultsHolder.getCurrentDocument().getStringValue(38);
        if (text != null) {
            issuingStateText.setText(text);
        } else {
            issuingStateLabel.setVisibility(View.GONE);
        }

        text = ResultsHolder.getCurrentDocument().getStringValue(493);
        if (text != null) {
            bankCardNrText.setText(text);
        } else {
            bankCardNrLabel.setVisibility(View.GONE);
        }

        text = ResultsHolder.getCurrentDocument().getStringValue(494);
        if (text != null) {
            bankCardValidText.setText(text);
        } else {
            bankCardValidLabel.setVisibility(View.GONE);
        }

        // side ends up as the page of the found image, or 0 when none is found
        final FingerprintField faceImage;
        int side = 0;
        // Four lookups are tried in order, with the third and fourth arguments (0,6), (1,6), (0,0)
        // and (1,0), and side follows the third argument. If only the third lookup finds a field,
        // side is 0; if only the second does, side is 1.
        FingerprintField field = ResultsHolder.getCurrentDocument().findField(207, 1,
                0, 6);
        if (field == null) {
            side = 1;
            field = ResultsHolder.getCurrentDocument().findField(207, 1,
                    1, 6);
        }
        if (field == null) {
            side = 0;
            field = ResultsHolder.getCurrentDocument().findField(207, 1,
                    0, 0);
        }
        if (field == null) {
            side = 1;
            field = ResultsHolder.getCurrentDocument().findField(207, 1,
                    1, 0);
        }

        // When all four lookups fail, there is no image to wait for, so the progress bar is hidden
        // here and frontPageImage gets no click handler.
        if (field != null) {
            faceImage = field;
        } else {
            faceImage = null;
            side = 0;
            frontPageProgressBar.setVisibility(View.GONE);
        }

        // The list starts with the found image, then adds every visible field whose bounds differ
        // from it in at least one of the four edges. A field with identical top, left, bottom and
        // right covers the same area and is left out.
        List<FingerprintField> fields = new ArrayList<>();
        if (faceImage != null) {
            fields.add(faceImage);
            for (FingerprintField field2 : (List<FingerprintField>) ResultsHolder.getVisibleFields()) {
                if ((field2.top != faceImage.top) || (field2.left != faceImage.left)
                        || (field2.bottom != faceImage.bottom) || (field2.right != faceImage.right)) {
                    fields.add(field2);
                }
            }
            // A new thread is started on every call, which keeps the work for the image off the UI
            // thread.
            new Thread(new MultiTaskRunnable(5, this, faceImage)).start();
            frontPageImage.setOnClickListener(new ClickListener3(3, this, fields));
        }

        // The barcode type name is set first, from the first barcode field only, and the loop
        // below overwrites it when a data field matches side. For example, with a barcode present
        // and a data field on page 0 while side is 0, the field's text wins.
        if (ResultsHolder.getCurrentDocument().barcodeResult != null && ResultsHolder.getCurrentDocument().barcodeResult.fields.size() > 0) {
            String docType = DialogFactory.getBarcodeTypeName(((BarcodeField) ResultsHolder.getCurrentDocument().barcodeResult.fields.get(0)).type);
            documentTypeText.setText(docType);
        }

        for (DataField dataField : ResultsHolder.getCurrentDocument().dataFields) {
            // Only the first data field on the matching page is used.
            if (dataField.page == side) {
                documentTypeText.setText(dataField.text);
                break;
            }
        }
    }
}
