package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import org.json.JSONException;

import unnamed.DetectorExecutor;
import unnamed.DeviceCallback;
import unnamed.JsScope;
import unnamed.ProcessingTask;
import unnamed.ReaderConfig2;
import unnamed.ReportCallback;
import unnamed.ResultCallback2;
import unnamed.ResultCallback3;
import unnamed.ScanSource;
import unnamed.SharedCache;

/**
 * The core engine under its short name; {@link CoreEngine} is it. busy: processing, coreExecutor:
 * the core executor, resultExecutor: the callback executor, loadedCore: the native core.
 */
public abstract class CoreEngineBase {
    public boolean busy;
    public SharedCache coreExecutor;
    public DetectorExecutor resultExecutor;
    public NativeCoreBase loadedCore;

    /** Runs a processing task on the core executor and reports its parsed results to callback. */
    public abstract void b(boolean clearRequest, ResultCallback3 callback, ProcessingTask task);

    public abstract void c(ReportCallback reportCallback, JsScope scope) throws JSONException;

    public abstract String d(int command, byte[] data, String params);

    public abstract String e(byte[] frame, ResultCallback2 params, int command);

    public abstract void g(int command, Bitmap bitmap, ResultCallback2 params, ResultCallback3 callback);

    public abstract void startScan(ScanSource source, DeviceCallback callback, ReaderConfig2 config);
}
