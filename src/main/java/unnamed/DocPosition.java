package unnamed;

import org.json.JSONObject;

/** Where a document lies in a frame: its corners, centre, size, angle and the share of the frame it fills. */
public class DocPosition {
    public int docFormat;
    public int width;
    public int height;
    public int angle;
    public int inverse;
    public int perspectiveTr;
    public int objArea;
    public int objIntAngleDev;
    public int resultStatus;
    public int pageIdx;
    public int dpi;
    public int occupiedArea;
    public int tiltAngle;
    public CornerPoint center;
    public CornerPoint leftTop;
    public CornerPoint leftBottom;
    public CornerPoint rightTop;
    public CornerPoint rightBottom;
    /** leftTop and rightBottom under the names the capture screen uses. */
    public CornerPoint topLeft;
    public CornerPoint bottomRight;

    /** Reads the keys that the process params write for a document position. */
    public void read(JSONObject json) {
        docFormat = json.optInt("docFormat");
        width = json.optInt("Width");
        height = json.optInt("Height");
        angle = json.optInt("Angle");
        inverse = json.optInt("Inverse");
        perspectiveTr = json.optInt("PerspectiveTr");
        objArea = json.optInt("ObjArea");
        objIntAngleDev = json.optInt("ObjIntAngleDev");
        resultStatus = json.optInt("ResultStatus");
        pageIdx = json.optInt("page_idx");
        dpi = json.optInt("Dpi");
        occupiedArea = json.optInt("ObjArea");
        tiltAngle = json.optInt("ObjIntAngleDev");
        center = CornerPoint.fromJson(json.optJSONObject("Center"));
        leftTop = topLeft = CornerPoint.fromJson(json.optJSONObject("LeftTop"));
        leftBottom = CornerPoint.fromJson(json.optJSONObject("LeftBottom"));
        rightTop = CornerPoint.fromJson(json.optJSONObject("RightTop"));
        rightBottom = bottomRight = CornerPoint.fromJson(json.optJSONObject("RightBottom"));
    }
}
