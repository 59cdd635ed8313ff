package com.ralnevio.documentreader.demo;

import android.content.Intent;
import android.os.Bundle;

import com.ralnevio.dr.fullauthrfid.R;

import unnamed.FragmentNavigator;
import unnamed.LogDetailFragment;
import unnamed.SendLogsListFragment;

/**
 * The saved logs screen: the list of log folders, or, for the "sendSingleLogItem" action, the
 * folder named by "logsFullPath" ready to be sent.
 */
public final class SendLogsActivity extends FragmentNavigator {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.strReportLogs);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null && "sendSingleLogItem".equals(intent.getAction())) {
            LogDetailFragment detail = new LogDetailFragment();
            detail.logPath = intent.getStringExtra("logsFullPath");
            detail.fileSize = intent.getLongExtra("attachmentSize", 0L);
            detail.fromList = false;
            openFragment(detail, false);
        } else {
            openFragment(new SendLogsListFragment(), false);
        }
    }
}
