/*
 * Bundles several unrelated callbacks into one class: the constructor captures three objects and
 * an integer selector, and each interface method casts those objects to the types it needs. apply,
 * fetchConfig, onInitialized and processBinary switch on the selector to choose a behaviour. The
 * largest path keeps events in SQLite: execute logs an event, runs apply with selector 14 inside
 * an event store transaction to insert it, splitting large payloads into ordered chunks, and then
 * schedules delivery. apply with selector 13 reads such rows back and rejoins the chunks, and its
 * default branch summarises dropped events and storage use. The other methods forward to config,
 * document reader initialisation, binary processing and HTTP POST code.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FaceResultCallback implements Mapper, Listener, ResultCallback3, Executable, Scheduler, RequestResponseCallback, JobReceiver, InitReceiver, ResultSink, SuccessListener {

    // Selects which behaviour the shared callback methods below perform.
    public final int which;
    /**
     * These three fields hold the captured arguments. Each method casts them by position to the
     * types its selector expects, so a selector paired with the wrong argument set fails with
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The selector is the last constructor argument even though it is the first field assigned.
     */
    public FaceResultCallback(Object obj, Object obj2, Object obj3, int i) {
        this.which = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * first is cast to EventStore before the switch, so every selector used with apply must
     * capture an EventStore first. Selector 13 fills a list and returns null, 14 inserts one event
     * and returns its row id or -1, and any other selector returns a LogEventSnapshot.
     */
    @Override
    public final Object apply(Object obj) {
        DropReason dropReason;
        int i = this.which;
        // CACHE_FULL serves two uses here: the drop reason when case 14 finds storage full, and
        // the mapping for code 2 in the default branch.
        DropReason dropReason2 = DropReason.CACHE_FULL;
        Object obj2 = this.third;
        Object obj3 = this.second;
        EventStore eventStore = (EventStore) this.first;
        switch (i) {
            case 13:
                ArrayList list = (ArrayList) obj3;
                TransportContext transportContext = (TransportContext) obj2;
                Cursor cursor = (Cursor) obj;
                // In this cursor, column 0 is the event row id, 1 the transport name, 4 the
                // encoding name and 7 the inline flag. Columns 2, 3, 6 and 8 to 11 are copied into
                // the builder unchanged.
                while (cursor.moveToNext()) {
                    long j = cursor.getLong(0);
                    // A nonzero column 7 means the payload bytes are in column 5 of this row. Zero
                    // means they must be loaded from event_payloads.
                    boolean z = cursor.getInt(7) != 0;
                    ComponentRegistry componentRegistry = new ComponentRegistry(0);
                    componentRegistry.autoMetadata = new HashMap();
                    String string = cursor.getString(1);
                    // A null name in column 1 ends the whole read through throwNullPointer. Rows
                    // already added stay in the list.
                    if (string != null) {
                        componentRegistry.modelLoaderRegistry = string;
                        componentRegistry.resourceDecoderList = Long.valueOf(cursor.getLong(2));
                        componentRegistry.imageHeaderParserList = Long.valueOf(cursor.getLong(3));
                        if (z) {
                            // A missing encoding name in column 4 falls back to
                            // EventStore.EMPTY_ENCODING, in this branch and in the chunked one.
                            Encoding encoding = EventStore.EMPTY_ENCODING;
                            String string2 = cursor.getString(4);
                            if (string2 != null) {
                                encoding = new Encoding(string2);
                            }
                            componentRegistry.encoderMap = new EncodedPayload(encoding, cursor.getBlob(5));
                        } else {
                            Encoding encoding2 = EventStore.EMPTY_ENCODING;
                            String string3 = cursor.getString(4);
                            if (string3 != null) {
                                encoding2 = new Encoding(string3);
                            }
                            // The chunks are selected by event id and ordered by sequence_num, so
                            // they join in the order case 14 wrote them, starting at 1.
                            Cursor query = eventStore.database().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(j)}, null, null, "sequence_num");
                            byte[] bArr;
                            try {
                                // The payload is stored in ordered chunks; join them back together.
                                ArrayList chunks = new ArrayList();
                                int totalLength = 0;
                                while (query.moveToNext()) {
                                    byte[] chunk = query.getBlob(0);
                                    chunks.add(chunk);
                                    totalLength += chunk.length;
                                }
                                // Chunks of 3 and 2 bytes give a 5-byte array, with the second
                                // chunk copied at offset 3. With no chunk rows the payload is an
                                // empty array.
                                bArr = new byte[totalLength];
                                int offset = 0;
                                for (int index = 0; index < chunks.size(); index++) {
                                    byte[] chunk = (byte[]) chunks.get(index);
                                    System.arraycopy(chunk, 0, bArr, offset, chunk.length);
                                    offset += chunk.length;
                                }
                            } finally {
                                // Closing in finally releases the chunk cursor even if reading a
                                // blob throws.
                                query.close();
                            }
                            componentRegistry.encoderMap = new EncodedPayload(encoding2, bArr);
                        }
                        // Columns 6 and 8 to 11 are optional, and a null column leaves the
                        // builder's default value in place.
                        if (!cursor.isNull(6)) {
                            componentRegistry.bucketDecoders = cursor.getInt(6);
                        }
                        if (!cursor.isNull(8)) {
                            componentRegistry.resourceEncoderList = cursor.getInt(8);
                        }
                        if (!cursor.isNull(9)) {
                            String string5 = cursor.getString(9);
                            componentRegistry.encoderList = string5;
                        }
                        if (!cursor.isNull(10)) {
                            byte[] blob3 = cursor.getBlob(10);
                            componentRegistry.rawPayload = blob3;
                        }
                        if (!cursor.isNull(11)) {
                            byte[] blob4 = cursor.getBlob(11);
                            componentRegistry.decodePathFactory = blob4;
                        }
                        EventInternal eventInternal = componentRegistry.build();
                        // Each built event is paired with its row id and with the single
                        // TransportContext taken from third. The caller's list is the real output.
                        list.add(new EventRecord(j, transportContext, eventInternal));
                    } else {
                        Preconditions.throwNullPointer("Null transportName");
                        return null;
                    }
                }
                return null;
            case 14:
                EventInternal eventInternal2 = (EventInternal) obj3;
                EncodedPayload encodedPayload = eventInternal2.requestManagerRetriever;
                String str = eventInternal2.assembled;
                TransportContext transportContext2 = (TransportContext) obj2;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // Current size is page_count times page_size: 1000 pages of 4096 bytes give
                // 4,096,000 bytes. At or above maxStorageSizeInBytes, one CACHE_FULL drop is
                // recorded under the event's transport name and -1 is returned before anything is
                // inserted.
                if (eventStore.database().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.database().compileStatement("PRAGMA page_size").simpleQueryForLong() >= eventStore.config.maxStorageSizeInBytes) {
                    eventStore.recordDrop(1L, dropReason2, str);
                    return -1L;
                }
                long j2;
                // An existing transport_contexts row is reused by its id. Otherwise a new row is
                // inserted with next_request_ms 0, and extras is set only when buffers is
                // non-null, Base64-encoded with the DEFAULT flag.
                Long transportContextId = EventStore.getTransportContextId(sQLiteDatabase, transportContext2);
                if (transportContextId != null) {
                    j2 = transportContextId.longValue();
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", transportContext2.skipCache);
                    contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(transportContext2.registry)));
                    contentValues.put("next_request_ms", (Integer) 0);
                    if (transportContext2.buffers != null) {
                        contentValues.put("extras", Base64.encodeToString(transportContext2.buffers, 0));
                    }
                    j2 = sQLiteDatabase.insert("transport_contexts", null, contentValues);
                }
                EventStoreConfig eventStoreConfig = eventStore.config;
                int i2 = eventStoreConfig.maxBlobByteSizePerRow;
                byte[] bArr2 = encodedPayload.bufs;
                // The payload is stored inline when its length is at most maxBlobByteSizePerRow,
                // so a payload exactly at the limit stays inline.
                boolean z2 = bArr2.length <= i2;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(j2));
                contentValues2.put("transport_name", str);
                contentValues2.put("timestamp_ms", Long.valueOf(eventInternal2.activityStartTime));
                contentValues2.put("uptime_ms", Long.valueOf(eventInternal2.assembled2));
                contentValues2.put("payload_encoding", encodedPayload.qualifiers.encodingName);
                contentValues2.put("code", eventInternal2.assembled3);
                contentValues2.put("num_attempts", (Integer) 0);
                contentValues2.put("inline", Boolean.valueOf(z2));
                // A non-inline row stores an empty payload, and the real bytes go to
                // event_payloads below.
                contentValues2.put("payload", z2 ? bArr2 : new byte[0]);
                contentValues2.put("product_id", eventInternal2.productId);
                contentValues2.put("pseudonymous_id", eventInternal2.pseudonymousId);
                contentValues2.put("experiment_ids_clear_blob", eventInternal2.experimentIdsClearBlob);
                contentValues2.put("experiment_ids_encrypted_blob", eventInternal2.experimentIdsEncryptedBlob);
                // The new events row id becomes the event_id key for both the payload chunks and
                // the metadata rows.
                long insert = sQLiteDatabase.insert("events", null, contentValues2);
                if (!z2) {
                    // A 10-byte payload with a 4-byte limit gives ceil(2.5) = 3 chunks, [0,4),
                    // [4,8) and [8,10), with sequence_num 1, 2 and 3. Math.min shortens the last
                    // chunk.
                    int ceil = (int) Math.ceil(((double) bArr2.length) / ((double) eventStoreConfig.maxBlobByteSizePerRow));
                    for (int i3 = 1; i3 <= ceil; i3++) {
                        byte[] copyOfRange = Arrays.copyOfRange(bArr2, (i3 - 1) * eventStoreConfig.maxBlobByteSizePerRow, Math.min(bArr2.length, eventStoreConfig.maxBlobByteSizePerRow * i3));
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(insert));
                        contentValues3.put("sequence_num", Integer.valueOf(i3));
                        contentValues3.put("bytes", copyOfRange);
                        sQLiteDatabase.insert("event_payloads", null, contentValues3);
                    }
                }
                // Each metadata entry becomes one event_metadata row, with its key as name and its
                // value as value.
                for (Iterator iterator = Collections.unmodifiableMap(eventInternal2.atomics).entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(insert));
                    contentValues4.put("name", (String) entry.getKey());
                    contentValues4.put("value", (String) entry.getValue());
                    sQLiteDatabase.insert("event_metadata", null, contentValues4);
                }
                // The returned row id is boxed as a Long, matching the -1L returned on the
                // full-storage path.
                return insert;
            default:
                // In this branch, second is a map that collects dropped events by name, and third
                // is a JsScope whose list receives the grouped results. Cursor column 0 is the
                // name, 1 a reason code and 2 a long value.
                HashMap hashMap2 = (HashMap) obj3;
                JsScope jsScope = (JsScope) obj2;
                ArrayList list2 = (ArrayList) jsScope.mainThreadJsHandlerScheduler;
                Cursor cursor2 = (Cursor) obj;
                while (cursor2.moveToNext()) {
                    String string6 = cursor2.getString(0);
                    int i4 = cursor2.getInt(1);
                    // Codes 0 to 6 map to fixed reasons. For example, code 2 gives CACHE_FULL. Any
                    // other code is logged and treated as REASON_UNKNOWN.
                    switch (i4) {
                        case 0:
                            dropReason = DropReason.REASON_UNKNOWN;
                            break;
                        case 1:
                            dropReason = DropReason.MESSAGE_TOO_OLD;
                            break;
                        case 2:
                            dropReason = dropReason2;
                            break;
                        case 3:
                            dropReason = DropReason.PAYLOAD_TOO_BIG;
                            break;
                        case 4:
                            dropReason = DropReason.MAX_RETRIES_REACHED;
                            break;
                        case 5:
                            dropReason = DropReason.INVALID_PAYLOD;
                            break;
                        case 6:
                            dropReason = DropReason.SERVER_ERROR;
                            break;
                        default:
                            DocReaderUtils.logDebug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(i4));
                            dropReason = DropReason.REASON_UNKNOWN;
                            break;
                    }
                    // The long in column 2 goes, together with the mapped reason, into each
                    // DroppedEvent.
                    long j3 = cursor2.getLong(2);
                    // The first row seen for a name creates its list, and later rows append to it,
                    // so each name's events keep their cursor order.
                    if (!hashMap2.containsKey(string6)) {
                        hashMap2.put(string6, new ArrayList());
                    }
                    ((List) hashMap2.get(string6)).add(new DroppedEvent(j3, dropReason));
                }
                // One group is built per name, in HashMap iteration order, which need not match
                // cursor order. Each group wraps its list as unmodifiable.
                for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
                    int i5 = DroppedEventsGroup.defaultSize;
                    new ArrayList();
                    list2.add(new DroppedEventsGroup((String) entry2.getKey(), Collections.unmodifiableList((List) entry2.getValue())));
                }
                // The first row of global_log_event_state is read inside a transaction and paired
                // with the current time. The table is expected to hold at least one row.
                long now = eventStore.pollInterval.now();
                SQLiteDatabase database2 = eventStore.database();
                database2.beginTransaction();
                LogEventState logEventState;
                try {
                    Cursor rawQuery = database2.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        logEventState = new LogEventState(rawQuery.getLong(0), now);
                    } finally {
                        rawQuery.close();
                    }
                    // The transaction is marked successful only after the read completes, and
                    // endTransaction in finally ends it either way.
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                jsScope.logEventState = logEventState;
                // Storage use is measured the same way as in case 14, but it is paired with the
                // maximum from EventStoreConfig.DEFAULT.
                StorageUsage storageUsage = new StorageUsage(eventStore.database().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.database().compileStatement("PRAGMA page_size").simpleQueryForLong(), EventStoreConfig.DEFAULT.maxStorageSizeInBytes);
                jsScope.storageMetrics = new ResultHolder(storageUsage);
                jsScope.decoder = eventStore.sessionIdSupplier.get();
                // The snapshot reads back the values just stored on jsScope, so jsScope keeps them
                // as well.
                return new LogEventSnapshot((LogEventState) jsScope.logEventState, Collections.unmodifiableList(list2), (ResultHolder) jsScope.storageMetrics, (String) jsScope.decoder);
        }
    }

    /**
     * Gets the parent job from the captured context. When the callbacks carry a future, a task
     * holding that job is attached to the future through DirectExecutor, so the task runs on
     * whichever thread completes the future. Without a future, nothing is attached. The suspend
     * function is then launched with the callbacks on the parent context plus the captured
     * dispatcher, and the launch result is returned.
     */
    @Override
    public final Object scheduleJob(ResultCallbacks resultCallbacks) {
        ParentContext parentContext = (ParentContext) this.first;
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.second;
        SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.third;
        CancellableJob cancellableJob = (CancellableJob) parentContext.get(DataSlot.PARENT_SLOT);
        RunnableTask2 runnableTask2 = new RunnableTask2(21, cancellableJob);
        ListenableFuture listenableFuture = resultCallbacks.future;
        if (listenableFuture != null) {
            listenableFuture.addListener(runnableTask2, DirectExecutor.INSTANCE);
        }
        return GeneralUtils.launchAsync(DocReaderUtils.wrapWithDefaultAdapter(parentContext.plus(coroutineDispatcher)), null, null, new CoroutineBlock(suspendFunction2, resultCallbacks, null, 6), 3);
    }

    /**
     * Forwards the three captured objects in order, plus the incoming config. Selector 2 goes to
     * ConfigRealtimeHttpClient.b, 6 to CrashlyticsTasks.a and any other selector to
     * FirebaseRemoteConfig.i. Each case does its own casts.
     */
    @Override
    public final Object fetchConfig(Config config) {
        int i = this.which;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 2:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) obj3, (Config) obj2, (Config) obj, config);
            case 6:
                return CrashlyticsTasks.a((TaskCompletionSource) obj3, (AtomicBoolean) obj2, (PoolHolder2) obj, config);
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) obj3, (Config) obj2, (Config) obj, config);
        }
    }

    /**
     * Selector 0 finishes a pending reader initialisation by submitting core setup. Any other
     * selector starts the database download service and reports failures to the captured
     * RegulaUtils.
     */
    @Override
    public final void onInitialized(boolean z, DocumentReaderException documentReaderException) {
        int i = this.which;
        Object obj = this.third;
        Object obj2 = this.second;
        com.ralnevio.documentreader.api.ReaderFacade documentReaderImpl = (com.ralnevio.documentreader.api.ReaderFacade) this.first;
        switch (i) {
            case 0:
                BleCommand bleCommand = (BleCommand) obj2;
                Context context = (Context) obj;
                RegulaLogger logger = (RegulaLogger) documentReaderImpl.sdkLogger;
                logger.logInfo("completed prepareInitialization");
                // The pending callback is taken and the field cleared before any check, so a
                // repeated call finds null and returns. Each failure path completes the callback
                // once with false and code 0, 500 or 400.
                InitCallback initCallback = documentReaderImpl.initCallback;
                if (initCallback == null) {
                    return;
                }
                documentReaderImpl.initCallback = null;
                if (documentReaderException != null) {
                    // The incoming exception is replaced by a new one with code 0 rather than
                    // passed through.
                    initCallback.complete(false, new DocumentReaderException(0, "Cannot create native wrapper"));
                } else if (!z) {
                    initCallback.complete(false, new DocumentReaderException(500, "Native wrapper is not ready"));
                } else {
                    // Only a LicenseCommand is checked for a null license, and only a
                    // BleBroadcastReceiver for a missing wrapper. Other command types skip both
                    // checks.
                    if (bleCommand instanceof LicenseCommand) {
                        if ((((LicenseCommand) bleCommand).license) == null) {
                            logger.logInfo("Result_License passed is null, exiting");
                            initCallback.complete(false, new DocumentReaderException(400, "License passed is null"));
                            return;
                        }
                    }
                    if (bleCommand instanceof BleBroadcastReceiver) {
                        BLEWrapper bLEWrapper = ((BleBroadcastReceiver) bleCommand).wrapper;
                        if (bLEWrapper == null) {
                            logger.logInfo("Failure to get hardwareID from bluetooth device");
                            initCallback.complete(false, new DocumentReaderException(400, "Failure to get hardwareID from bluetooth device"));
                            return;
                        }
                    }
                    // The callback is restored only on the path that goes on to core
                    // initialisation. Every failure path leaves the field null.
                    documentReaderImpl.initCallback = initCallback;
                    SharedCache initExecutor = documentReaderImpl.readerThread;
                    com.ralnevio.documentreader.api.ReaderStateBase state = com.ralnevio.documentreader.api.ServiceLocatorFacade.state;
                    com.ralnevio.documentreader.api.NativeCoreBase nativeConfig = documentReaderImpl.engine.loadedCore;
                    Observer observer = new Observer(documentReaderImpl);
                    // Core initialisation runs on the reader's executor with the context, the
                    // loaded core, the command and an Observer that wraps the reader.
                    initExecutor.submit(new CoreInitTask(context, nativeConfig, bleCommand, observer));
                }
                return;
            default:
                RegulaUtils regulaUtils = (RegulaUtils) obj2;
                Context context2 = (Context) obj;
                if (documentReaderException != null) {
                    // Unlike selector 0, this branch passes the incoming exception through
                    // unchanged.
                    regulaUtils.onCompleted(false, documentReaderException);
                } else if (!z) {
                    regulaUtils.onCompleted(false, new DocumentReaderException(500, "Native wrapper is not ready"));
                } else {
                    try {
                        String internalPath = documentReaderImpl.internalPath;
                        String externalPath = documentReaderImpl.externalPath;
                        com.ralnevio.documentreader.api.NativeCoreBase nativeConfig2 = documentReaderImpl.engine.loadedCore;
                        // A new ServiceHolder is built from the loaded core and both storage
                        // paths, and it replaces any earlier dbUpdater.
                        documentReaderImpl.dbUpdater = new ServiceHolder(nativeConfig2, internalPath, externalPath);
                        SharedCache sharedCache = new SharedCache(5, "DocReaderThread-");
                        ServiceHolder serviceHolder = documentReaderImpl.dbUpdater;
                        CoreInfo coreInfo = new CoreInfo(documentReaderImpl, sharedCache, regulaUtils, 4);
                        // Start the service on its own thread only once.
                        if ((ExecutorService) serviceHolder.executor == null) {
                            Executor executor = Executors.newSingleThreadExecutor();
                            serviceHolder.executor = executor;
                            executor.execute(new RunnableTask(new DatabaseDownloader(serviceHolder.internalPath), context2, coreInfo, 17));
                        }
                    } catch (Exception e) {
                        documentReaderImpl.dbUpdater = null;
                        regulaUtils.onCompleted(false, new DocumentReaderException(500, "Cannot start DbDownloadService"));
                    }
                }
                return;
        }
    }

    /**
     * Logs only when the SQLiteEventStore tag is loggable at level 3, which is Log.DEBUG. The
     * event is stored by a new instance with selector 14, which runs apply case 14 with the store,
     * event and context inside inTransaction. Upload is then scheduled for the context. The insert
     * result is discarded, so scheduling happens even when full storage returned -1.
     */
    @Override
    public final Object execute() {
        EventWriter eventWriter = (EventWriter) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        EventInternal eventInternal = (EventInternal) this.third;
        EventStore eventStore = eventWriter.store;
        Priority priority = transportContext.registry;
        String str = eventInternal.assembled;
        String str2 = transportContext.skipCache;
        String logTag = DocReaderUtils.getLogTag("SQLiteEventStore");
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, "Storing event with priority=" + priority + ", name=" + str + " for destination " + str2);
        }
        eventStore.inTransaction(new FaceResultCallback(eventStore, eventInternal, transportContext, 14));
        eventWriter.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    /**
     * Selector 4 hands the captured bytes and callback straight to the engine. The default branch
     * Base64-encodes every byte array with flag 2 (NO_WRAP, no line breaks), builds the request
     * string, calls the engine and returns its result.
     */
    @Override
    public final String processBinary() {
        int i = this.which;
        com.ralnevio.documentreader.api.CoreEngineBase coreEngine = (com.ralnevio.documentreader.api.CoreEngineBase) this.first;
        Object obj = this.third;
        Object obj2 = this.second;
        switch (i) {
            case 4:
                return coreEngine.e((byte[]) obj2, (ResultCallback2) obj, 12101);
            default:
                List list = (List) obj2;
                RecognitionParams processCallback = (RecognitionParams) obj;
                String[] strArr = new String[list.size()];
                for (int i2 = 0; i2 < list.size(); i2++) {
                    strArr[i2] = Base64.encodeToString((byte[]) list.get(i2), 2);
                }
                ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Process binary: Passing to CORE");
                // The start time is taken before the request is built, so the reported
                // milliseconds cover both building the request and the core call, and they are
                // logged only when debugEnabled.
                long currentTimeMillis = System.currentTimeMillis();
                String format = DialogFactory.buildProcessRequest(null, processCallback, com.ralnevio.documentreader.api.ReaderFacade.instance().functionality, strArr);
                ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Binary | InputParams: " + format);
                String processData = coreEngine.d(12104, null, format);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).debugEnabled) {
                    ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo(String.format("Process: Received from CORE in %1$d ms", new Object[]{Long.valueOf(currentTimeMillis2)}));
                }
                return processData;
        }
    }

    /**
     * When RegulaUtils.isAnyEnabled and data is present, a new thread is started with the captured
     * bytes, image params and the document's path. The captured callbacks are then always called
     * on this thread with the original arguments, without waiting for that thread.
     */
    @Override
    public final void onFinished(int i, DocumentData documentData, DocumentReaderException documentReaderException) {
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.third;
        if (RegulaUtils.isAnyEnabled() && documentData != null) {
            String path = (String) documentData.info.path;
            new Thread(new RunnableTask((byte[]) obj, (ImageParams) obj2, path, 7)).start();
        }
        ((CaptureCallbacks) obj3).onCompleted(i, documentData, documentReaderException);
    }

    /**
     * Sends the captured bytes as a POST body with the captured headers to the captured URL. The
     * response text is logged and stored in requestResponseData.buffer using the platform default
     * charset from String.getBytes(), and the connection is disconnected after reading.
     */
    @Override
    public final void onResponse(RequestResponseData requestResponseData) {
        String str = (String) this.first;
        Map map = (Map) this.second;
        byte[] bArr = (byte[]) this.third;
        HttpConnection httpConnection = new HttpConnection(str, "POST");
        httpConnection.setHeaders(map);
        httpConnection.writeBody(bArr);
        String response = HttpConnection.readResponse(httpConnection);
        Logger2.info("Response from URL: " + str + " is " + response);
        requestResponseData.buffer = response.getBytes();
        httpConnection.getConnection().disconnect();
    }

    /**
     * Forwards the received ConfigContainer to RolloutsStateSubscriptionsHandler.a along with the
     * captured handler, config and subscriber.
     */
    @Override
    public final void onSuccess(Object obj) {
        RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) this.first, (Config) this.second, (RolloutsStateSubscriber) this.third, (ConfigContainer) obj);
    }
}
