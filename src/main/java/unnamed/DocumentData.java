/*
 * Parses the core's results JSON into one object and answers lookups on it. parse walks
 * ContainerList.List once, keeps each container in containers, and fills the lists and status
 * objects from whichever payloads the container has. Lists grow across containers, while single
 * values such as status and rfidData take the last container's value. The find and get methods
 * search those lists in parse order and return the first match, or null (0 for getFrame). clear
 * empties containers and the flat field lists and resets status, report and statistics.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reader's results. They are parsed from the core's results object:
 * {"ContainerList": {"List": [container...]}, "TransactionInfo": {...}}, where each container has
 * "result_type", "page_idx" and one payload: "Text" {"fieldList": [{"fieldType", "lcid", "value",
 * "status"}]}, "Images" {"fieldList": [{"fieldType", "valueList": [{"source", "pageIndex",
 * "lightIndex", "value" (base64)}]}]}, "OneCandidate" {"DocumentName"}, "Status" {"overallStatus",
 * "detailsOptical": {"docType", "text", "imageQA", "security", "vds"}, "detailsRFID": {"BAC",
 * "PACE", "CA", "PA", "AA", "TA"}}, "DocumentPosition" {...}, "RFIDSessionData" (the chip's data),
 * "AuthenticityCheckList" {"List": [{"Type", "Result", "PageIndex", "List" (its elements, see
 * ElementGroup)}]}, or "value" for a plain result.
 * A text field may also list its values by source ("valueList": [{"source", "value"}]), their
 * validity ("validityList": [{"source", "status"}]) and comparisons ("comparisonList":
 * [{"sourceLeft", "sourceRight", "status"}]). The results screen's tabs read textResult,
 * graphicResult, rfidData and authenticity; lookups by field type answer the other screens.
 */
public class DocumentData {
    /**
     * parse stores the parsed object serialized again, not the text it received.
     */
    public String rawJson;
    /**
     * Every non-null container in list order; findResult searches this list.
     */
    public final ArrayList<JSONObject> containers = new ArrayList<>();
    /** Text fields: DataField type = field type, value = text, page = page index. */
    public ArrayList fields = new ArrayList();
    /** Document types, one per page: DataField text = document name, page = page index. */
    public ArrayList<DataField> dataFields = new ArrayList<>();
    /**
     * One entry per value of an image field, so a field with two values gives two entries.
     */
    public final ArrayList<ResultBitmapField> imageFields = new ArrayList<>();
    public ArrayList results;
    public Object details;
    /**
     * The overallStatus of the last container that reports one; 0 until then.
     */
    public int status;
    /**
     * Every status starts at 2 (not done), and only keys present in the JSON change it.
     */
    public Report report = new Report();
    public Statistics statistics = new Statistics();
    public PathInfo info = new PathInfo();
    public PathInfo debugOutput;
    public Input transactionInfo;
    public Object transactionData;
    /**
     * Null until the first image value is parsed.
     */
    public FieldsResult graphicResult;
    public FieldsResult barcodeResult;
    public Object rfidData;
    public FieldLayout authenticity;
    public ImageGroupList authenticityResult;
    public ElementList elements;
    public JsScope scope;
    public ArrayList<PageResult> pages = new ArrayList<>();
    /**
     * docPositions and positions receive the same DocumentPosition objects in the same order.
     */
    public ArrayList docPositions = new ArrayList();
    public List positions = new ArrayList();
    public ArrayList hologramRects;
    public ExtraEntry textResult;
    public ImageList imageList;
    public FieldList fieldList;
    public GroupList groupList;
    public JSONArray sensorInfo;
    public Object sessionInfo;
    /** The results' "ContainerList", null when the JSON has none. */
    public Object primaryData;
    /** The results' "TransactionInfo", null when the JSON has none. */
    public Object secondaryData;
    public ArrayList<DocumentType> documentTypes = new ArrayList<>();
    public FieldsResult checkResults;
    public String sessionId;
    public String sessionIdText;
    public JSONObject imageInputParamUv;
    public int[] flipFrames;
    public int imageHeight;
    public int imageRotation;
    public boolean isTargetFocus;
    public int opticalTime;
    public int rfidTime;
    public int pagesRemaining;
    public int rfidResult;
    /** The page the RFID chip is on; 0 when the document has no chip. */
    public int id;

    /** A field with its base64 image, as listed under "Images". */
    public static final class ResultBitmapField {
        public int fieldType;
        public int source;
        public int pageIndex;
        public int light;
        public ResultBitmap bitmap;
    }

    public static final class Report {
        public VisualResult visualResult = new VisualResult();
        public ChipResult chipResult = new ChipResult();
    }

    /** Check statuses: 0 failed, 1 passed, 2 not done. */
    public static final class VisualResult {
        public int documentTypeStatus = 2;
        public int textFieldsStatus = 2;
        public int imageQualityStatus = 2;
        public int authenticityStatus = 2;
        public int digitalSealStatus = 2;
    }

    public static final class ChipResult {
        public int bacStatus = 2;
        public int paceStatus = 2;
        public int chipAuthStatus = 2;
        public int passiveAuthStatus = 2;
        public int activeAuthStatus = 2;
        public int terminalAuthStatus = 2;
    }

    public static final class Statistics {
        public Summary summary = new Summary();
    }

    public static final class Summary {
        public int pageCount;
    }

    public static final class PathInfo {
        public Object path;
        public Object folderPath;
    }

    public static final class FieldsResult {
        public List fields = new ArrayList();
        public List items = new ArrayList();
    }

    /**
     * Throws JSONException when the text is not a JSON object; missing keys inside it fall back to
     * defaults, because parse reads only with opt getters.
     */
    public static DocumentData fromJson(String json) throws JSONException {
        return parse(new JSONObject(json));
    }

    public static DocumentData parse(JSONObject json) {
        // A DocumentResult is built, so callers get that subclass typed as DocumentData.
        DocumentResult data = new DocumentResult();
        data.rawJson = json.toString();
        // A missing ChipPage gives 0, the no-chip value.
        data.id = json.optInt("ChipPage", 0);
        // The core's number of the processing session; the saved result's folder name ends in it.
        data.sessionId = json.optString("SessionId", null);
        JSONObject transaction = json.optJSONObject("TransactionInfo");
        if (transaction != null) {
            data.transactionInfo = Input.fromJson(transaction);
        }
        // Set even when TransactionInfo is missing, in which case it is null and transactionInfo
        // stays unset.
        data.secondaryData = transaction;
        JSONObject containerList = json.optJSONObject("ContainerList");
        data.primaryData = containerList;
        JSONArray list = containerList != null ? containerList.optJSONArray("List") : null;
        // The highest page_idx seen; it stays -1 when there are no containers, which gives a page
        // count of 0 below.
        int lastPage = -1;
        // The null check in the loop condition turns a missing List into zero iterations.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject container = list.optJSONObject(i);
            // Entries that are not objects are skipped and never reach containers.
            if (container == null) continue;
            data.containers.add(container);
            // A container without page_idx counts as page 0.
            int page = container.optInt("page_idx", 0);
            lastPage = Math.max(lastPage, page);
            JSONObject text = container.optJSONObject("Text");
            if (text != null) {
                JSONArray fieldList = text.optJSONArray("fieldList");
                for (int f = 0; fieldList != null && f < fieldList.length(); f++) {
                    JSONObject field = fieldList.optJSONObject(f);
                    if (field == null) continue;
                    // Each text field is stored twice: as a flat DataField in fields for lookups
                    // by type, and as a ChipData with its per-source values in textResult for the
                    // text tab.
                    DataField dataField = new DataField();
                    dataField.type = field.optInt("fieldType");
                    dataField.value = field.optString("value", null);
                    dataField.text = dataField.value;
                    dataField.page = page;
                    data.fields.add(dataField);
                    // Created on the first text field, so it stays null when no container has
                    // text.
                    if (data.textResult == null) data.textResult = new ExtraEntry();
                    data.textResult.fields.add(parseTextField(field));
                }
            }
            JSONObject images = container.optJSONObject("Images");
            if (images != null) {
                JSONArray fieldList = images.optJSONArray("fieldList");
                for (int f = 0; fieldList != null && f < fieldList.length(); f++) {
                    JSONObject field = fieldList.optJSONObject(f);
                    // A null field or one without valueList adds nothing.
                    JSONArray values = field != null ? field.optJSONArray("valueList") : null;
                    for (int v = 0; values != null && v < values.length(); v++) {
                        JSONObject value = values.optJSONObject(v);
                        if (value == null) continue;
                        ResultBitmapField image = new ResultBitmapField();
                        // The field type comes from the outer field and is repeated on each of its
                        // values.
                        image.fieldType = field.optInt("fieldType");
                        image.source = value.optInt("source");
                        // Falls back to the container's page when the value has no pageIndex.
                        image.pageIndex = value.optInt("pageIndex", page);
                        image.light = value.optInt("lightIndex");
                        // The base64 text goes to ResultBitmap as it stands; parse decodes nothing
                        // itself.
                        image.bitmap = new ResultBitmap(value.optString("value", null));
                        data.imageFields.add(image);
                        // A FingerprintField copy of the same image goes into graphicResult,
                        // alongside the imageFields entry.
                        FingerprintField graphic = new FingerprintField();
                        graphic.fieldType = image.fieldType;
                        graphic.sourceType = image.source;
                        graphic.pageIndex = image.pageIndex;
                        graphic.light = image.light;
                        graphic.setBase64Data(image.bitmap.base64Data);
                        if (data.graphicResult == null) {
                            data.graphicResult = new FieldsResult();
                            // the graphic fields are also the document's field list, which labels them
                            data.fieldList = new FieldList(0);
                            // From here graphicResult.fields and fieldList.fields are one list
                            // object, so each graphic added below appears in both.
                            data.graphicResult.fields = data.fieldList.fields;
                        }
                        data.graphicResult.fields.add(graphic);
                    }
                }
            }
            JSONObject candidate = container.optJSONObject("OneCandidate");
            if (candidate != null) {
                DataField docType = new DataField();
                // The document type is keyed by the container's result_type, not by a field type.
                docType.type = container.optInt("result_type");
                docType.page = page;
                docType.text = candidate.optString("DocumentName", null);
                docType.value = docType.text;
                data.dataFields.add(docType);
                // documentTypes gets one entry per OneCandidate, so it stays in step with
                // dataFields.
                DocumentType documentType = new DocumentType();
                documentType.name = docType.text;
                data.documentTypes.add(documentType);
            }
            JSONObject status = container.optJSONObject("Status");
            if (status != null) {
                // Each read falls back to the current value, so a container that lacks a key keeps
                // the earlier value, and a later container's value wins when present.
                data.status = status.optInt("overallStatus", data.status);
                JSONObject optical = status.optJSONObject("detailsOptical");
                if (optical != null) {
                    VisualResult visual = data.report.visualResult;
                    visual.documentTypeStatus = optical.optInt("docType", visual.documentTypeStatus);
                    visual.textFieldsStatus = optical.optInt("text", visual.textFieldsStatus);
                    visual.imageQualityStatus = optical.optInt("imageQA", visual.imageQualityStatus);
                    visual.authenticityStatus = optical.optInt("security", visual.authenticityStatus);
                    visual.digitalSealStatus = optical.optInt("vds", visual.digitalSealStatus);
                }
                JSONObject rfid = status.optJSONObject("detailsRFID");
                if (rfid != null) {
                    ChipResult chip = data.report.chipResult;
                    chip.bacStatus = rfid.optInt("BAC", chip.bacStatus);
                    chip.paceStatus = rfid.optInt("PACE", chip.paceStatus);
                    chip.chipAuthStatus = rfid.optInt("CA", chip.chipAuthStatus);
                    chip.passiveAuthStatus = rfid.optInt("PA", chip.passiveAuthStatus);
                    chip.activeAuthStatus = rfid.optInt("AA", chip.activeAuthStatus);
                    chip.terminalAuthStatus = rfid.optInt("TA", chip.terminalAuthStatus);
                }
            }
            JSONObject rfidData = container.optJSONObject("RFIDSessionData");
            if (rfidData != null) {
                // Only the last container with RFIDSessionData is kept.
                data.rfidData = rfidData;
            }
            JSONObject checks = container.optJSONObject("AuthenticityCheckList");
            JSONArray groups = checks != null ? checks.optJSONArray("List") : null;
            for (int g = 0; groups != null && g < groups.length(); g++) {
                JSONObject group = groups.optJSONObject(g);
                if (group == null) continue;
                // Groups from all containers accumulate in one FieldLayout, created on the first
                // group.
                if (data.authenticity == null) data.authenticity = new FieldLayout(1);
                data.authenticity.groups.add(ElementGroup.fromJson(group));
            }
            JSONObject position = container.optJSONObject("DocumentPosition");
            if (position != null) {
                DocumentPosition documentPosition = DocumentPosition.fromJson(position);
                data.docPositions.add(documentPosition);
                data.positions.add(documentPosition);
            }
        }
        // Copied after the loop, so it holds the final optical security status, or 2 when none was
        // reported.
        if (data.authenticity != null) {
            data.authenticity.status = data.report.visualResult.authenticityStatus;
        }
        // The page count is the highest index plus one, so skipped pages still count: containers
        // only on page 2 give 3.
        data.statistics.summary.pageCount = lastPage + 1;
        // A separate copy of containers, so clear empties containers but leaves results as it was.
        data.results = new ArrayList(data.containers);
        // the statuses' details (optical and RFID) that come with the results
        data.details = data.report;
        return data;
    }

    /** A text field as the text results tab shows it: its values, validities and comparisons by source. */
    private static ChipData parseTextField(JSONObject field) {
        ChipData chip = new ChipData();
        chip.fieldType = field.optInt("fieldType");
        chip.lcid = field.optInt("lcid");
        // A missing status means 2 (not done), the same default the status objects use.
        chip.status = field.optInt("status", 2);
        JSONArray values = field.optJSONArray("valueList");
        for (int v = 0; values != null && v < values.length(); v++) {
            JSONObject value = values.optJSONObject(v);
            if (value == null) continue;
            ResultField resultField = new ResultField();
            resultField.fieldType = chip.fieldType;
            resultField.sourceType = value.optInt("source");
            // A missing value gives an empty string here, while the flat DataField gets null in
            // that case.
            resultField.value = value.optString("value", "");
            // Each value keeps a link back to its ChipData.
            resultField.parent = chip;
            chip.values.add(resultField);
        }
        JSONArray validities = field.optJSONArray("validityList");
        for (int v = 0; validities != null && v < validities.length(); v++) {
            JSONObject validity = validities.optJSONObject(v);
            if (validity == null) continue;
            StatusEntry entry = new StatusEntry();
            // The key is the source this validity applies to.
            entry.key = validity.optInt("source");
            entry.status = validity.optInt("status", 2);
            chip.validities.add(entry);
        }
        JSONArray comparisons = field.optJSONArray("comparisonList");
        for (int c = 0; comparisons != null && c < comparisons.length(); c++) {
            JSONObject comparison = comparisons.optJSONObject(c);
            if (comparison == null) continue;
            StatusPair pair = new StatusPair();
            pair.first = comparison.optInt("sourceLeft");
            pair.second = comparison.optInt("sourceRight");
            pair.status = comparison.optInt("status", 2);
            chip.comparisons.add(pair);
        }
        return chip;
    }

    /** The first container of this result type on this page (any page when page < 0). */
    public ResultEntry findResult(int resultType, int page) {
        for (JSONObject container : containers) {
            // A container without result_type reads as -1 and matches only a request for -1; one
            // without page_idx counts as page 0.
            if (container.optInt("result_type", -1) == resultType && (page < 0 || container.optInt("page_idx", 0) == page)) {
                ResultEntry entry = new ResultEntry();
                // Reads 0 when the container has no plain value.
                entry.value = container.optInt("value");
                entry.json = container;
                return entry;
            }
        }
        return null;
    }

    /** The plain value of a result type on a page, 0 when there is none. */
    public int getFrame(int resultType, int page) {
        ResultEntry entry = findResult(resultType, page);
        // A container whose value is 0 also gives 0, so callers cannot tell that from a missing
        // result.
        return entry != null ? entry.value : 0;
    }

    public DataField findField(int fieldType) {
        // The first match in parse order wins, so a field present on two pages returns the earlier
        // container's.
        for (Object field : fields) {
            // The cast fails if fields holds anything other than DataField.
            if (field != null && ((DataField) field).type == fieldType) return (DataField) field;
        }
        return null;
    }

    public String getText(int fieldType) {
        DataField field = findField(fieldType);
        return field != null ? field.value : null;
    }

    /**
     * This and the next two methods only call getText, so all three give the same result.
     */
    public String getTextField(int fieldType) {
        return getText(fieldType);
    }

    public String getStringValue(int fieldType) {
        return getText(fieldType);
    }

    public String getTextFieldValue(int fieldType) {
        return getText(fieldType);
    }

    /** The image of a field type from a source (any source when source < 0), first page first. */
    public ResultBitmap getGraphicField(int fieldType, int source, int pageIndex, int light) {
        for (ResultBitmapField image : imageFields) {
            // source < 0 and pageIndex < 0 match any; light 0 or below matches any light.
            if (image.fieldType == fieldType && (source < 0 || image.source == source)
                    && (pageIndex < 0 || image.pageIndex == pageIndex) && (light <= 0 || image.light == light)) {
                return image.bitmap;
            }
        }
        return null;
    }

    public Bitmap getImage(int fieldType, int source) {
        // Searches every page and light, returning the first image of the field type in parse
        // order.
        ResultBitmap bitmap = getGraphicField(fieldType, source, -1, 0);
        return bitmap != null ? bitmap.getBitmap() : null;
    }

    /**
     * graphicResult, textResult, authenticity, positions and the other parsed fields are left as
     * they are.
     */
    public void clear() {
        containers.clear();
        fields.clear();
        dataFields.clear();
        imageFields.clear();
        rawJson = null;
        status = 0;
        report = new Report();
        statistics = new Statistics();
    }
}
