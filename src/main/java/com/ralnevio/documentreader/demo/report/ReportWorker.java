package com.ralnevio.documentreader.demo.report;

import android.content.Context;

import java.io.File;

import unnamed.ReportData;

/**
 * The background job that delivers a saved report, named by the "dirName" of its input. No
 * report service runs here: the report stays in its folder, and the job succeeds when the folder
 * is there.
 */
public final class ReportWorker {
    public final Context context;
    public final ReportData input;

    public ReportWorker(Context context, ReportData input) {
        this.context = context;
        this.input = input;
    }

    public final boolean doWork() {
        Object dirName = input.values.get("dirName");
        return dirName != null && new File((String) dirName).isDirectory();
    }
}
