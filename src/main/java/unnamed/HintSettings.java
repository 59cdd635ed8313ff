package unnamed;

import android.graphics.Paint;

import java.util.HashMap;

/**
 * The reader's customization and functionality settings: hint and animation switches, the
 * timings and ratios of the capture screen, its custom images, fonts, colours and sizes by key,
 * and the capture and device options. a, getInfo and getDatabaseInfo start an edit of them;
 * committing it keeps the edited values.
 */
public final class HintSettings {
    public boolean showHelpAnimation;
    public boolean showHintMessages = true;
    public boolean hintsEnabled = true;
    public Float primary;
    public Float secondary;

    public float c;
    public float d;
    public Float e;
    public Float f;
    public final HashMap j = new HashMap();
    public final HashMap k = new HashMap();
    public final HashMap l = new HashMap();
    public final HashMap m = new HashMap();
    public final HashMap n = new HashMap();
    public final HashMap o = new HashMap();
    public final HashMap p = new HashMap();
    public final HashMap q = new HashMap();

    public boolean lightVisible = true;
    public Float evMax;
    public Paint.Cap strokeCap;
    public Float hologramDistance;
    public boolean hologramEnabled;
    public Float scaleX;
    public Float scaleY;
    /**
     * Seconds that an mDL command over BLE (502) waits for the holder's answer: the 10 that the
     * transceiver gives the core for each command.
     */
    public double bleTimeout = 10;
    public String bleDeviceName;
    public Object cameraSettings;

    public final DatabaseInfo a() {
        return new DatabaseInfo(this);
    }

    public final DatabaseInfo getInfo() {
        return a();
    }

    public final DatabaseInfo getDatabaseInfo() {
        return a();
    }
}
