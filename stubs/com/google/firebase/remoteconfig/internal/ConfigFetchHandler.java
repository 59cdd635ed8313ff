// Stand-in for Firebase Remote Config's fetcher: no server is asked, so a fetch gives nothing new.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import java.util.Map;

import unnamed.Config;
import unnamed.DocReaderUtils;
import unnamed.PendingTask;

public class ConfigFetchHandler {
    /** A fetch's answer. */
    public static class FetchResponse {
    }

    public static Object a(ConfigFetchHandler handler, Config cached, Config installations, Date now, Map headers, Config task) {
        return DocReaderUtils.completedTask(new FetchResponse());
    }

    public static PendingTask b(FetchResponse response, ConfigContainer container) {
        return null;
    }
}
