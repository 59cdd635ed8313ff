/*
 * Builds a BarcodeInfo from one JSON barcode result. It stores the decode type and, when that type
 * is 5, a PDF417 section. A JSONException from a missing required entry is caught and logged
 * through the shared SDK logger, so a partly filled result is still returned.
 */
package unnamed;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public final class BarcodeInfo {
    public int barcodeType;

    public BarcodeSection pdf417Info;

    public static BarcodeInfo fromJson(JSONObject json) {
        BarcodeInfo result = new BarcodeInfo();

        // optInt gives 0 when bcType_DECODE is absent or not a number, so such input never takes
        // the PDF417 branch.
        result.barcodeType = json.optInt("bcType_DECODE");
        json.optInt("bcCodeResult");
        json.optInt("page_idx");
        if (result.barcodeType == 5) {
            try {
                // getJSONObject throws if bcPDF417INFO is missing, which leaves pdf417Info null.
                JSONObject pdf417Json = json.getJSONObject("bcPDF417INFO");
                result.pdf417Info = new BarcodeSection(2);
                pdf417Json.optInt("bcErrorLevel");
                pdf417Json.optInt("bcColumn");
                pdf417Json.optInt("bcRow");
            } catch (JSONException e) {
                ((ErrorLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
            }
        }
        try {
            Base64.decode(json.getJSONArray("bcDataModule").getJSONObject(0).optString("mData"), 3);
        } catch (JSONException e2) {
            ((ErrorLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e2);
        }

        return result;
    }
}
