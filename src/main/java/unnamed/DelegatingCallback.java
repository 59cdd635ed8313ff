/*
 * Routes callbacks from many unrelated interfaces through one object that holds an integer kind
 * and an untyped delegate. Each interface method casts the delegate to the type it expects and
 * forwards the call. Methods that switch on kind pick among several targets, and any kind they
 * don't list falls to a final default branch. The caller must pair each kind with a delegate of
 * the matching type, or the cast throws ClassCastException at call time. A few methods hold full
 * logic rather than forwarding: a gzipped JSON POST, an RFID request to the native core, a
 * database cleanup and an input-method content commit.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.ralnevio.documentreader.api.CropImageActivity;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;
import com.ralnevio.documentreader.demo.SettingsRFIDActivity;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class DelegatingCallback implements ResultCallback3, ViewClickListener, TaskContinuation, PayloadTransformer, Deferred.DeferredHandler, Listener, GuardedOperation, BundleProvider, BundleProvider2, RfidReadCall, TabConfigurationCallback, ViewCommand, ErrorCallback, SuccessListener {
    // Selects which behaviour the shared callback methods run for the delegate
    public final int kind;
    /**
     * Untyped target of every forwarded call, cast per method, so one instance serves only the
     * methods that match its delegate's real type.
     */
    public final Object delegate;

    /**
     * Fixes kind at 0, so onCompleted calls resultCallback3 directly.
     */
    public DelegatingCallback(com.ralnevio.documentreader.api.ReaderFacade documentReaderImpl, ResultCallback2 resultCallback, ResultCallback3 resultCallback3) {
        this.kind = 0;
        this.delegate = resultCallback3;
    }

    /**
     * Nothing checks kind against the delegate, so a mismatch shows up only as a
     * ClassCastException when a method runs.
     */
    public DelegatingCallback(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Bundle createBundle(Context context) {
        // Ignores the context; the bundle comes entirely from the delegate's get().
        return ((BundleProvider2)this.delegate).get();
    }

    @Override
    public Object apply(Object event) {
        // Passes the delegate and the event to a static helper; an event that isn't a SessionEvent
        // throws ClassCastException.
        return EventGDTLogger.a(((EventGDTLogger)this.delegate), ((SessionEvent)event));
    }

    @Override
    public boolean onLongClick(View view) {
        BottomSheetDragHandleView handleView = (BottomSheetDragHandleView)this.delegate;
        int handleValue = BottomSheetDragHandleView.v;
        return handleView.a();
    }

    /**
     * Kinds 7, 8, 15 and 24 each pick a helper with their own delegate type; every other kind
     * falls to Utils.a and so needs a CountDownLatch delegate.
     */
    public Object resolve(PendingTask task) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch(kind) {
            case 7: {
                return CrashlyticsWorker.d(((Runnable)delegate), task);
            }
            case 8: {
                return CrashlyticsWorker.e(((TaskContinuation)delegate), task);
            }
            case 15: {
                return FirebaseRemoteConfig.e(((UpdateInfoTask)delegate), task);
            }
            case 24: {
                return SessionReportingCoordinator.b(((SessionReportingCoordinator)delegate), task);
            }
            default: {
                break;
            }
        }

        return Utils.a(((CountDownLatch)delegate), task);
    }

    /**
     * Posts the gzipped JSON body of request to its URL and folds every outcome into a
     * ReaderInfoResponse of status code, redirect URL and wait time.
     */
    public ReaderInfoResponse sendRequest(CoreInfo request) throws IOException {
        TransportBackend backend = (TransportBackend)this.delegate;
        URL url = (URL)request.url;
        String tag = DocReaderUtils.getLogTag("CctTransportBackend");
        // 4 is Log.INFO, so the target URL is logged only when info logging is enabled for this
        // tag.
        if(Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }

        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the check below and
        // their Location is handed back to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String)request.apiKey;
        // The API key header is added only when the request carries a key.
        if(apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // The gzip stream is closed before the raw stream, and any close failure is attached as
        // suppressed, so the first error is the one rethrown.
        try {
            OutputStream outputStream = connection.getOutputStream();
            try {
                GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
                try {
                    backend.encoder.encode((RequestPayload)request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                }
                catch(Throwable encodeError) {
                    try {
                        gzipStream.close();
                    }
                    catch(Throwable closeError) {
                        encodeError.addSuppressed(closeError);
                    }

                    throw encodeError;
                }

                // Closing the gzip stream writes its trailer, so it must come before the output
                // stream is closed.
                gzipStream.close();
            }
            catch(Throwable streamError) {
                if(outputStream != null) {
                    try {
                        outputStream.close();
                    }
                    catch(Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }

                throw streamError;
            }

            if(outputStream != null) {
                outputStream.close();
            }
        }
        catch(ConnectException | UnknownHostException connectError) {
            DocReaderUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
            return new ReaderInfoResponse(500, null, 0L);
        }
        catch(EncodingException | IOException encodeError) {
            DocReaderUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
            return new ReaderInfoResponse(400, null, 0L);
        }

        // Runs outside the try above, so an IOException while reading the status propagates to the
        // caller.
        int responseCode = connection.getResponseCode();
        String statusTag = DocReaderUtils.getLogTag("CctTransportBackend");
        if(Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }

        DocReaderUtils.logDebug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        DocReaderUtils.logDebug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Any code other than a redirect or 200 is returned alone, e.g. 503 gives (503, null, 0).
        if(responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if(responseCode != 200) {
                return new ReaderInfoResponse(responseCode, null, 0L);
            }

            InputStream inputStream = connection.getInputStream();
            ReaderInfoResponse response;
            try {
                InputStream bodyStream = inputStream;
                // The body is unzipped only when the server labels it gzip; otherwise the raw
                // stream is parsed.
                if("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                    bodyStream = new GZIPInputStream(inputStream);
                }

                try {
                    // The only value kept from the body is the parsed wait time, e.g. a parsed
                    // 5000 gives (200, null, 5000).
                    long waitMillis = BackendResponseReader.parse(new BufferedReader(new InputStreamReader(bodyStream))).waitMillis;
                    response = new ReaderInfoResponse(responseCode, null, waitMillis);
                }
                catch(Throwable readError) {
                    if(bodyStream != null) {
                        try {
                            bodyStream.close();
                        }
                        catch(Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }
                    }

                    throw readError;
                }

                if(bodyStream != null) {
                    bodyStream.close();
                }
            }
            catch(Throwable streamError) {
                if(inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch(Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }

                throw streamError;
            }

            if(inputStream != null) {
                inputStream.close();
            }

            return response;
        }

        // For a redirect the body is not read; the Location header becomes the URL in the
        // response.
        String location = connection.getHeaderField("Location");
        return new ReaderInfoResponse(responseCode, new URL(location), 0L);
    }

    @Override
    public String readRfidData() {
        // Marks the engine busy for the length of the native call; the flag is cleared at the end
        // even when the call fails, because that failure is caught.
        com.ralnevio.documentreader.api.CoreEngineBase engine = (com.ralnevio.documentreader.api.CoreEngineBase)this.delegate;
        engine.busy = true;
        ReaderConfig2 processParams = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams;
        ReaderConfig rfidOptions = com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario;
        DocumentData results = com.ralnevio.documentreader.api.DocumentReaderImpl.getInstance().results;
        JSONObject request = new JSONObject();
        // The process params are serialized and reparsed to add debugSaveRFIDSession and force
        // doLex to true; if that JSON fails, an empty string is sent as processParam.
        String paramsJson = processParams.toJsonString();
        String processParamJson;
        try {
            JSONObject paramsObject = new JSONObject(paramsJson);
            JsonUtils.put(paramsObject, "debugSaveRFIDSession", processParams.debugSaveRfidSession);
            JsonUtils.put(paramsObject, "doLex", Boolean.TRUE);
            processParamJson = paramsObject.toString();
        }
        catch(JSONException jsonError) {
            ((AppLogger)com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).warn(jsonError);
            processParamJson = "";
        }

        JsonUtils.putString(request, "processParam", processParamJson);
        JSONObject optionsJson;
        // With earlier results and autoSettings on, the scenario is copied through a JSON round
        // trip, so the access data filled in below stays off the shared scenario.
        if(results != null && rfidOptions.autoSettings) {
            JSONObject baseOptions = rfidOptions.toJson();
            ReaderConfig options = new ReaderConfig();
            options.fromJson(baseOptions);
            // Access data comes from text field 464, else from field 51, else from field 159 as an
            // access key; if all are empty, the copy keeps the scenario's values.
            String mrz = results.getTextField(464);
            if(mrz != null && !mrz.isEmpty()) {
                // Line breaks are removed so a multi-line value is sent as one string, e.g.
                // "AB\nCD" becomes "ABCD"; passwordType 1 marks MRZ-based access.
                options.mrz = mrz.replace("\n", "");
                options.passwordType = 1;
            }
            else {
                String fallbackMrz = results.getTextField(51);
                if(fallbackMrz != null && !fallbackMrz.isEmpty()) {
                    options.mrz = fallbackMrz.replace("\n", "");
                    options.passwordType = 1;
                }
                else {
                    String key = results.getTextField(159);
                    if(key != null && !key.isEmpty()) {
                        // A key-based access sets passwordType 2 and accessKeyType 2 and leaves
                        // mrz as copied from the scenario.
                        options.accessKey = key;
                        options.passwordType = 2;
                        options.accessKeyType = 2;
                    }
                }
            }

            // A 30-character MRZ starting with 'D' selects the driving licence reading mode
            if(options.mrz.length() == 30 && options.mrz.charAt(0) == 'D') {
                options.readEDL = true;
                options.readEPassport = false;
            }
            else {
                options.readEDL = false;
                options.readEPassport = true;
            }

            optionsJson = options.toOptionsJson();
        }
        else {
            // Without earlier results or with autoSettings off, the scenario's options are sent
            // unchanged.
            optionsJson = rfidOptions.toOptionsJson();
        }

        JsonUtils.put(request, "RFIDTEST_OPTIONS", optionsJson);
        com.ralnevio.documentreader.api.ReaderFacade.instance().getClass();
        com.ralnevio.documentreader.api.ReaderFacade.instance().getClass();
        com.ralnevio.documentreader.api.ReaderFacade.instance().getClass();
        // The request has two keys: processParam as a string and RFIDTEST_OPTIONS as an object.
        String requestJson = request.toString();
        long startTime = System.currentTimeMillis();
        String response;
        try {
            engine.loadedCore.getClass();
            // ReadRFID is found by reflection with one String parameter; any exception from lookup
            // or call is logged and gives a null response.
            Object core = com.ralnevio.documentreader.api.NativeCoreBase.nativeWrapper();
            response = (String)ReflectionUtils.invoke(core, ReflectionUtils.findMethod(core, "ReadRFID", String.class), requestJson);
        }
        catch(Exception callError) {
            ((AppLogger)com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).error(callError);
            response = null;
        }

        // The round-trip time is measured around the native call only, and logged only when the
        // SDK logger has debug enabled.
        long elapsed = System.currentTimeMillis() - startTime;
        if(((AppLogger)com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).debugEnabled) {
            ((AppLogger)com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).debug(String.format("Process core image data: Received from CORE in %1$d ms", Long.valueOf(elapsed)));
        }

        engine.busy = false;
        return response;
    }

    @Override
    public Object execute() {
        // Deletes every dropped-event row and stamps the last metrics upload time from the store's
        // clock, all in one transaction. If either statement throws, endTransaction runs without
        // setTransactionSuccessful and both changes roll back. Always returns null.
        DatabaseHolder store = (DatabaseHolder)((StoreOwner)this.delegate).store;
        SQLiteDatabase database = store.getDatabase();
        database.beginTransaction();
        try {
            database.execSQL("DELETE FROM log_event_dropped");
            database.execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime());
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }

        return null;
    }

    /**
     * Turns content committed by an input method into a content-receive call on the target view
     * and reports whether it was fully consumed.
     */
    public boolean commitContent(FaceImage contentInfo, int flags, Bundle extras) {
        ViewCompatHelperDelegate target = (ViewCompatHelperDelegate)this.delegate;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 or later with bit 1 of flags set, permission on the content is requested
        // first; if that throws, the content is rejected with false.
        if(sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentHolder)contentInfo.impl).requestPermission();
            }
            catch(Exception permissionError) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", permissionError);
                return false;
            }

            Parcelable parcelable = (Parcelable)((InputContentHolder)contentInfo.impl).unwrap();
            // The caller's extras are copied rather than changed, and the wrapped content info is
            // stored in the copy under the androidx key.
            if(extras == null) {
                extras = new Bundle();
            }
            else {
                extras = new Bundle(extras);
            }

            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }

        InputContentHolder content = (InputContentHolder)contentInfo.impl;
        ClipData data = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        ContentInfoBuilder builder;
        // API 31 and later use the platform builder; older versions fill the legacy builder
        // directly. Both use source 2 and the same clip.
        if(sdkInt >= 31) {
            builder = new PlatformContentInfoBuilder(data, 2);
        }
        else {
            ContentInfoBuilderLegacy legacyBuilder = new ContentInfoBuilderLegacy();
            builder = legacyBuilder;
            legacyBuilder.clip = data;
            legacyBuilder.source = 2;
        }

        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(extras);
        // True only when performReceiveContent returns null, meaning no content was left over.
        return ViewCompatHelper.performReceiveContent(target, builder.build()) == null;
    }

    /**
     * Kinds 0 and 5 forward all three arguments. Kind 9 hides the crop activity's view, clears the
     * document position, then hands the result to the facade. Any other kind needs a
     * ResultNotifier delegate, which receives only the error.
     */
    @Override
    public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch(kind) {
            case 0: {
                ((ResultCallback3)delegate).onCompleted(action, results, error);
                return;
            }
            case 5: {
                ((GetRequest)delegate).onCompleted(action, results, error);
                return;
            }
            case 9: {
                CropImageActivity activity = (CropImageActivity)delegate;
                // The view is set to GONE (8), and the crop's document position is cleared before
                // the result is forwarded.
                activity.N.setVisibility(View.GONE);
                com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.docPosition = null;
                com.ralnevio.documentreader.api.ReaderFacade.instance().G(activity, action, results, error);
                return;
            }
        }

        ((ResultNotifier)delegate).onResult(null, error);
    }

    @Override
    public Bundle get() {
        return AnalyticsUtils.toBundle(((BundleSource)this.delegate));
    }

    /**
     * Action 2 marks the result handled and reports it at once. Any other action normalizes the
     * result and refreshes the status icons first. It then starts face matching instead of
     * reporting if the activity allows face checks and the result needs extra processing.
     */
    public void handleResult(int action, PageResult2 result) {
        ResultsActivityTabbed activity = (ResultsActivityTabbed)this.delegate;
        int defaultCode = ResultsActivityTabbed.DEFAULT_CODE;
        if(action == 2) {
            result.handled = true;
            activity.onFaceMatchResult(action, result);
        }
        else {
            ScanStateHelper.normalize(result);
            activity.updateStatusIcons(activity.statusesBinding);
            if(activity.canPerformFaceCheck && ScanStateHelper.needsExtraProcessing(result)) {
                activity.startFaceMatching(result);
                return;
            }

            activity.onFaceMatchResult(action, result);
        }
    }

    /**
     * Kind 6 goes to the native-component proxy; any other kind treats the delegate as the
     * remote-config listener.
     */
    @Override
    public void handle(Provider provider) {
        Object delegate = this.delegate;
        switch(this.kind) {
            case 6: {
                CrashlyticsNativeComponentDeferredProxy.b(((CrashlyticsNativeComponentDeferredProxy)delegate), provider);
                return;
            }
        }

        RemoteConfigDeferredProxy.a(((CrashlyticsRemoteConfigListener)delegate), provider);
    }

    /**
     * Sets a tab's label or view by kind. Kind 20 uses the adapter title at the position. Kind 22
     * inflates a custom tab. Any other kind labels position 0 and 1 from settings strings and
     * leaves later tabs with empty text.
     */
    @Override
    public void configureTab(TabHandle tab, int position) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch(kind) {
            case 20: {
                TitledPagerAdapter adapter = (TitledPagerAdapter)delegate;
                int defaultCode = ResultsActivityTabbed.DEFAULT_CODE;
                tab.setText((CharSequence)adapter.titles.get(position));
                return;
            }
            case 22: {
                BaseFragment fragment = (AuthTabsFragment)delegate;
                Activity activity = fragment.getHostActivity();
                ConstraintLayout layout = null;
                LayoutInflater layoutInflater;
                TabItemAuthBinding binding;
                // Without a host activity or inflater, binding stays null and the tab's custom
                // view is set to null.
                if(activity != null && (layoutInflater = activity.getLayoutInflater()) != null) {
                    View view = layoutInflater.inflate(R.layout.tab_item_auth, null, false);
                    int missingId = R.id.statusIv;
                    // A missing view reports through NullChecks.fail and returns before the tab is
                    // touched.
                    if((ImageView)ViewFinder.findChildViewById(view, R.id.statusIv) == null) {
                        NullChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                        return;
                    }

                    missingId = R.id.titleTxt;
                    TextView titleView = (TextView)ViewFinder.findChildViewById(view, R.id.titleTxt);
                    if(titleView == null) {
                        NullChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                        return;
                    }

                    binding = new TabItemAuthBinding((ConstraintLayout)view, titleView);
                }
                else {
                    binding = null;
                }

                if(binding != null) {
                    // Tabs are numbered from 1, so position 0 shows the page string followed by "
                    // 1".
                    binding.titleTxt.setText(fragment.getString(R.string.strPage) + " " + (position + 1));
                }

                tab.customView = binding != null ? binding.root : layout;
                // updateView is needed so the tab picks up the new custom view.
                tab.updateView();
                return;
            }
        }

        Context context = (SettingsRFIDActivity)delegate;
        int defaultTab = SettingsRFIDActivity.DEFAULT_TAB;
        tab.setText(position != 0 ? position != 1 ? "" : context.getString(R.string.strDatagroups)
                : context.getString(R.string.strAuthentication));
    }

    @Override
    public void onSuccess(Object result) {
        ResultFunction callback = (ResultFunction)this.delegate;
        int zero = MainActivity.ZERO;
        callback.invoke(result);
    }

    @Override
    public void onError(DocumentReaderException error) {
        ResultHolder holder = (ResultHolder)this.delegate;
        // Loading is cleared before the error is published, so an observer of the error already
        // sees loading false.
        holder.loading.update(Boolean.FALSE);
        holder.error.update(error);
    }

    @Override
    public PendingTask then(Object container) {
        // Forwards the fetched config container to the handler's static helper along with the
        // delegate's fetch response.
        return ConfigFetchHandler.b(((ConfigFetchHandler.FetchResponse)this.delegate), ((ConfigContainer)container));
    }
}
