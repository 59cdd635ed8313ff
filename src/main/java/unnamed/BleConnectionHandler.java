/*
 * Drives one document retrieval over Bluetooth LE or, otherwise, over a timed non-BLE path, and
 * publishes every outcome through Observer2 holders. The constructor signals serverState or
 * retrievalState and, for non-BLE runs, posts a timeout on the main thread. startBle returns early
 * at each check that needs the user, after recording a WAITING state in permissionState; a later
 * call resumes from the first check that still fails. Once all checks pass it builds a BLEWrapper
 * and runs as server or client. Results arrive through onReadResult and failures through onError.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.concurrent.CountDownLatch;

public final class BleConnectionHandler extends BaseHandler {
   /**
    * Tracks the BleState steps; startBle reads it to tell a first prompt for Bluetooth or location
    * from a repeat, and a repeat ends in an error.
    */
   public final Observer2 permissionState;
   public final Observer2 connectState;
   public final Observer2 resultState;
   public final com.ralnevio.documentreader.api.ReaderFacade readerSession;
   public final FrameBuffer config;
   public RetrievalConfig retrievalConfig;
   public final boolean useBle;
   public final Observer2 errorState;


   public UniversalNfcTag presenter;
   public final Observer2 progressState;


   public final Observer2 downloadState;
   public final Observer2 retrievalState;
   public final Observer2 cancelState;
   public final Observer2 serverState;
   /**
    * Bound to the main looper, so the timeout runnable posted in the constructor runs on the UI
    * thread.
    */
   public final Handler uiHandler = new Handler(Looper.getMainLooper());
   /** The BLE reader wrapped as a chip, once it reported a card (set by BleEventHandler). */
   public UniversalNfcTag nfcTag;

   public BleConnectionHandler(com.ralnevio.documentreader.api.ReaderFacade presenter, FrameBuffer config, RetrievalConfig retrievalConfig, boolean useBle) {
      this.permissionState = new Observer2();
      this.connectState = new Observer2();
      this.resultState = new Observer2();
      this.errorState = new Observer2();
      this.progressState = new Observer2();
      this.downloadState = new Observer2();
      this.retrievalState = new Observer2();
      this.cancelState = new Observer2();
      this.serverState = new Observer2();
      readerSession = presenter;
      this.config = config;
      this.retrievalConfig = retrievalConfig;
      this.useBle = useBle;

      // A non-null processParams.i0 signals retrievalState. Otherwise non-BLE runs first set A to
      // false and call Q(null) on the shared ReaderFacade, and then serverState is signalled.
      if (presenter.processParams.i0 != null) {
         retrievalState.setValue(null);
      } else {
         if (!isBleRetrieval()) {
            com.ralnevio.documentreader.api.ReaderFacade reader = com.ralnevio.documentreader.api.ReaderFacade.instance();
            reader.A = false;
            reader.Q(null);
         }

         this.serverState.setValue(null);
      }

      // Only non-BLE retrieval gets a timeout. presenter.functionality.timeoutSeconds is taken as seconds, so 2.5 posts
      // RunnableTask2 after 2500 ms. cancelCallbacks removes it.
      if (!isBleRetrieval()) {
         double timeoutSeconds = presenter.functionality.timeoutSeconds;
         uiHandler.postDelayed(new RunnableTask2(25, this), (long) (timeoutSeconds * 1000.0));
      }
   }

   @Override
   public final void cancelCallbacks() {
      // Passing null drops every pending runnable and message on uiHandler, and the constructor's
      // timeout is one of them.
      uiHandler.removeCallbacksAndMessages(null);
   }

   /**
    * A null config counts as type 0, so BLE requires the request type 2 together with useBle.
    */
   public final boolean isBleRetrieval() {
      FrameBuffer d = config;
      return (d != null ? d.type : 0) == 2 && useBle;
   }

   public final void onReadResult(int resultStatus, DocumentData data, DocumentReaderException error) {
      // A non-null error always takes the error path. Without one, only status 0 publishes
      // COMPLETE and the data; any other status publishes nothing.
      if (error != null) {
         this.onError(error);
      } else {
         if (resultStatus == 0) {
            this.permissionState.setValue(BleState.COMPLETE);
            this.resultState.setValue(data);
         }
      }
   }

   public final void startBle(Activity activity) {

      com.ralnevio.documentreader.api.ReaderFacade p = this.readerSession;
      // getClass() here only forces a NullPointerException if functionality is null.
      p.functionality.getClass();
      // Without BLE hardware the run ends at once with error 601.
      if (!activity.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
         this.onError(new DocumentReaderException(601));
      } else {
         int sdkInt = Build.VERSION.SDK_INT;

         // API 31 and up check the scan, connect and advertise permissions in that order and
         // request only the first missing one per call. Older releases need fine location instead.
         // All of these requests use code 198.
         if (sdkInt >= 31) {

            if ((KeyEventUtils.checkPermission(activity, "android.permission.BLUETOOTH_SCAN")) != 0) {
               this.permissionState.setValue(BleState.WAITING_BLE_PERMISSION);
               KeyEventUtils.requestPermission(activity, new String[]{"android.permission.BLUETOOTH_SCAN"}, 198);
               return;
            }

            if ((KeyEventUtils.checkPermission(activity, "android.permission.BLUETOOTH_CONNECT")) != 0) {
               this.permissionState.setValue(BleState.WAITING_BLE_PERMISSION);
               KeyEventUtils.requestPermission(activity, new String[]{"android.permission.BLUETOOTH_CONNECT"}, 198);
               return;
            }
            if ((KeyEventUtils.checkPermission(activity, "android.permission.BLUETOOTH_ADVERTISE")) != 0) {
               this.permissionState.setValue(BleState.WAITING_BLE_PERMISSION);
               KeyEventUtils.requestPermission(activity, new String[]{"android.permission.BLUETOOTH_ADVERTISE"}, 198);
               return;
            }
         } else {
            if ((KeyEventUtils.checkPermission(activity, "android.permission.ACCESS_FINE_LOCATION")) != 0) {
               this.permissionState.setValue(BleState.WAITING_BLE_PERMISSION);
               KeyEventUtils.requestPermission(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 198);
               return;
            }
         }
         // Falls through to the Bluetooth-enable branch below when there is no manager or the
         // adapter is missing or off.
         BluetoothManager btManager = (BluetoothManager) (activity.getSystemService("bluetooth"));
         if (btManager != null) {
            BluetoothAdapter btAdapter = btManager.getAdapter();
            if (btAdapter != null && btAdapter.isEnabled()) {
               if (!DeviceUtils.isLocationEnabled(activity)) {
                  // Already waiting means a previous call opened location settings and location is
                  // still off, so the run fails instead of opening them again.
                  if (this.permissionState.getValue() == BleState.WAITING_ENABLE_LOCATION) {
                     this.onError(new DocumentReaderException(400, "Location is disabled"));
                  } else {
                     activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 196);
                     this.permissionState.setValue(BleState.WAITING_ENABLE_LOCATION);
                  }
               } else {
                  RetrievalConfig config = this.retrievalConfig;
                  // A call made while already connecting or reading ends in an error, so a second
                  // start cannot open another connection.
                  if (this.permissionState.getValue() == BleState.READING_BLE || this.permissionState.getValue() == BleState.CONNECTING_BLE) {
                     this.onError(new DocumentReaderException(900, "ServerModeUUID is empty"));
                     return;
                  }
                  this.permissionState.setValue(BleState.CONNECTING_BLE);
                  FaceImage callback = new FaceImage(20, this);
                  // Failed inputs return with the state left at CONNECTING_BLE.
                  if (!CoroutineConfig.canProcess(
                          callback, false,
                          new Object[]{activity, config, this.config})) {
                     ((ReaderLogger) p.sdkLogger).logError("retrievalDataBle InputCheck failed");
                     return;
                  }
                  p.functionality.getClass();
                  // The BLE device entry supplies the server and client UUIDs. Without it, the
                  // callback finishes with status 4 and an error.
                  RetrievalDevice deviceRetrievalBLE = config.getDevice(2);
                  if (deviceRetrievalBLE == null) {
                     callback.finish(4, null, new DocumentReaderException(900, "DeviceRetrievalBLE is empty"));
                     return;
                  }
                  String serverUuid = deviceRetrievalBLE.serverUuid;
                  String clientUuid = deviceRetrievalBLE.clientUuid;

                  // At least one non-empty UUID is needed; with neither, the run ends at the error
                  // after this block.
                  if (serverUuid != null && !serverUuid.isEmpty() || clientUuid != null && !clientUuid.isEmpty()) {
                     Context applicationContext = activity.getApplicationContext();
                     BleConnection mdlBleStorage = new BleConnection();
                     mdlBleStorage.bleWrapper = null;
                     mdlBleStorage.latch = new CountDownLatch(1);
                     ReaderLogger deviceLogger = (ReaderLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
                     deviceLogger.logInfo("Create BleMdlDevice serverModeUUID = " + serverUuid + " clientModeUUID = " + clientUuid);
                     mdlBleStorage.serverUuid = serverUuid;
                     mdlBleStorage.clientUuid = clientUuid;
                     if (serverUuid != null || clientUuid != null) {
                        BLEWrapper wrapper = new BLEWrapper(applicationContext);
                        mdlBleStorage.bleWrapper = wrapper;
                        wrapper.setChangeMTU(true);
                        wrapper.initializeBleManager();
                     }
                     // The BooleanConsumer receives TRUE at once in server mode. In client mode it
                     // is handed to the timeout runnable and to the connection callback instead.
                     BooleanConsumer onDataReadCallback = new BooleanConsumer(p, callback, mdlBleStorage, this.config);
                     String bleServerUUID = (String) mdlBleStorage.serverUuid;
                     String bleClientUUID = (String) mdlBleStorage.clientUuid;
                     BLEWrapper bleWrapper = (BLEWrapper) mdlBleStorage.bleWrapper;
                     if (bleWrapper == null) {
                        com.ralnevio.documentreader.api.ReaderFacade reader = com.ralnevio.documentreader.api.ReaderFacade.instance();
                        ReaderLogger logger = (ReaderLogger) reader.sdkLogger;
                        logger.logInfo("BLEWrapper is NULL");
                        onDataReadCallback.accept(Boolean.FALSE);
                     } else if (bleClientUUID != null && !bleClientUUID.isEmpty()) {
                        com.ralnevio.documentreader.api.ReaderFacade reader = com.ralnevio.documentreader.api.ReaderFacade.instance();
                        ReaderLogger logger = (ReaderLogger) reader.sdkLogger;
                        logger.logInfo("Create BLE server to ".concat(bleClientUUID));
                        onDataReadCallback.accept(Boolean.TRUE);
                     } else {
                        com.ralnevio.documentreader.api.ReaderFacade reader = com.ralnevio.documentreader.api.ReaderFacade.instance();
                        ReaderLogger logger = (ReaderLogger) reader.sdkLogger;
                        logger.logInfo("Connect to server BLE " + bleServerUUID);
                        double timeoutS = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.timeoutSeconds;
                        // new Handler() binds to the calling thread's looper, so this path needs
                        // startBle to run on a thread that has one, such as the main thread.
                        Handler handler = new Handler();
                        // This client-mode timeout is posted on its own handler, not on uiHandler,
                        // so cancelCallbacks does not remove it.
                        handler.postDelayed(new DispatchRunnable(2, mdlBleStorage, onDataReadCallback), (long) (timeoutS * 1000.0));
                        // The callback is added before connectUUID so that it is in place when the
                        // connection starts.
                        bleWrapper.addCallback(new BleConnectionCallback(0, handler, onDataReadCallback));
                        bleWrapper.connectUUID(bleServerUUID);
                     }
                     return;
                  }

                  callback.finish(4, null, new DocumentReaderException(900, "ServerModeUUID/ClientModeUUID is empty."));
                  return;
               }
               return;
            }
         }
         // Reached when Bluetooth is missing or off. On API 31 and up, the connect permission is
         // requested again when checkPermission returns -1 and no rationale should be shown, or
         // when FieldCopier.checkPermissionGranted reports it missing.
         if (sdkInt >= 31 && (!KeyEventUtils.shouldShowRationale(activity, "android.permission.BLUETOOTH_CONNECT") && (KeyEventUtils.checkPermission(activity, "android.permission.BLUETOOTH_CONNECT") == -1) || !FieldCopier.checkPermissionGranted(activity, "android.permission.BLUETOOTH_CONNECT"))) {
            KeyEventUtils.requestPermission(activity, new String[]{"android.permission.BLUETOOTH_CONNECT"}, 198);
            this.permissionState.setValue(BleState.WAITING_BLE_PERMISSION);
            return;
         }

         // Already waiting means a previous call asked to enable Bluetooth and it is still off, so
         // the run fails.
         if (this.permissionState.getValue() == BleState.WAITING_ENABLE_BLE) {
            this.onError(new DocumentReaderException(400, "Bluetooth is disabled"));
            return;
         }
         // Request code 197 marks the enable-Bluetooth prompt, 196 the location settings and 198
         // the permission requests.
         activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 197);
         this.permissionState.setValue(BleState.WAITING_ENABLE_BLE);
      }
   }

   public final void onError(DocumentReaderException error) {
      // ERROR is set before the error value is published.
      this.permissionState.setValue(BleState.ERROR);
      this.errorState.setValue(error);
   }
}
