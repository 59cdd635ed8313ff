/*
 * Answers requests from the core, choosing the work by the request's command number. Each send
 * call makes a random hash and registers a CountDownLatch and a default response with command 1
 * under it in the shared GlaresCheckParams maps. The switch then fills that response directly,
 * hands work to CoreWorkerTask on the executor, or drives the NFC tag or BLE connection. When
 * shouldWait, or a case override, says so, the call blocks on the latch for the case's timeout; it
 * then reads back the response stored under the hash, removes both map entries and returns it.
 */
package com.ralnevio.documentreader.api;

import android.Manifest;
import android.content.Context;

import androidx.annotation.Keep;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.utils.rcheck.RootChecker;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BleConnection;
import unnamed.BleRequestCallback;
import unnamed.BleWriteCallback;
import unnamed.CoreCodeParams;
import unnamed.FieldCopier;
import unnamed.GlaresCheckParams;
import unnamed.JsonUtils;
import unnamed.KeyEventUtils;
import unnamed.PaceState;
import unnamed.RegulaLogger;
import unnamed.SdkLogger;
import unnamed.RegulaUtils;
import unnamed.SharedCache;
import unnamed.BuildFlags;
import unnamed.CoreHelper;

public class UniversalDataTransceiver implements CoreWrapper.DataTransceiver {

    /**
     * Used by command 100; when null that command returns the default failure response.
     */
    public IUniversalNfcTag nfcTag;
    /**
     * Used by commands 500, 501 and 502 for connecting, disconnecting and exchanging data over
     * BLE.
     */
    public BleConnection bleDevice;

    /**
     * Command 101 returns the default failure response when this is null.
     */
    public JsonUtils requestHandler;
    /**
     * Runs CoreWorkerTask for commands 300 and 101; neither case checks it for null.
     */
    public SharedCache executor;

    @Keep
    @Override
    public RequestResponseData send(RequestResponseData requestResponseData) {
        RequestResponseData response;
        final int timeout;

        // A fresh UUID keys this call's latch and response, so concurrent calls keep separate
        // entries.
        String hash = UUID.randomUUID().toString();
        CountDownLatch countDownLatch = new CountDownLatch(1);

        // May be overridden below: commands 102, 500 and 501 set it to false whatever shouldWait
        // returned.
        boolean isAsyncRequest = shouldWait(requestResponseData.command);
        GlaresCheckParams validationManager = GlaresCheckParams.getInstance();
        ((HashMap) validationManager.latches).put(hash, countDownLatch);
        // Pre-set failure: any path that does not overwrite command returns 1, such as the default
        // case or a null NFC tag.
        response = new RequestResponseData();
        response.command = 1;
        ((HashMap) validationManager.responses).put(hash, response);

        ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Core code command: " + requestResponseData.command + ", hash: " + hash);
        CoreHelper coreHelper = ServiceLocator.getHelper();
        switch (requestResponseData.command) {
            case 400: {
                // Builds the identifier from two fresh random UUID halves, most significant bits
                // first; shouldWait is false for 400, so the 10 s timeout is not used.
                byte[] guid = KeyEventUtils.toByteArray(UUID.randomUUID().getMostSignificantBits());
                byte[] uid = KeyEventUtils.toByteArray(UUID.randomUUID().getLeastSignificantBits());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    out.write(guid);
                    out.write(uid);
                } catch (IOException e) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).logError(e);
                }
                byte[] uniqueId = out.toByteArray();
                response = GlaresCheckParams.getInstance().getResponse(hash);
                response.command = 0;
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Guid: " + Arrays.toString(uniqueId));
                response.buffer = uniqueId;
                timeout = 10;
                break;
            }

            case 401: {
                response = GlaresCheckParams.getInstance().getResponse(hash);
                JSONObject wltJsonOutput = new JSONObject();
                try {
                    // Reads the image field of the request JSON and decodes it through decodeWLT;
                    // a null result, or JSON that fails to parse, leaves command 1.
                    JSONObject jsonObject = new JSONObject(requestResponseData.getJsonString());
                    String resultString = jsonObject.getString("image");
                    String imageString = decodeWLT(resultString);
                    if (imageString != null) {
                        wltJsonOutput.put("image", imageString);
                        response.command = 0;
                        response.json = wltJsonOutput.toString().getBytes();
                    } else {
                        response.command = 1;
                    }
                } catch (JSONException e) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).logException(e);
                }
                timeout = 10;
                break;
            }

            case 300: {
                // With the INTERNET permission the task receives the hash, and shouldWait also
                // returns true for 300, so the call waits up to 60 s on the latch. Without it
                // shouldWait returns false and the pre-set failure comes back at once.
                if (FieldCopier.hasPermission(BuildFlags.getContext(), Manifest.permission.INTERNET)) {
                    executor.execute(new CoreWorkerTask(this, requestResponseData, hash));
                    timeout = 60;
                } else {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Internet permission is not granted");
                    timeout = 10;
                }
                break;
            }

            case 100: {
                // Failure is set first so every early exit below returns command 1.
                GlaresCheckParams.getInstance().getResponse(hash).command = 1;
                PaceState rfid = (PaceState) coreHelper.paceState;
                if (nfcTag == null) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Nfc tag is null");
                    timeout = 10;
                    break;
                }
                response = GlaresCheckParams.getInstance().getResponse(hash);
                // An interrupt flag, such as the one a KeyManagement step in command 102 sets,
                // makes this APDU fail once; the flag is cleared so the next APDU goes to the tag.
                if (rfid != null && rfid.interruptReading) {
                    ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logSevere("Interrupted rfid reading by API");
                    response.command = 1;
                    timeout = 10;
                    ((PaceState) coreHelper.paceState).interruptReading = false;
                    break;
                }
                // The APDU goes to the tag on this thread; a non-empty reply becomes the response
                // buffer with command 0.
                byte[] buffer = nfcTag.sendApduCommand(requestResponseData.buffer);
                // A null or empty reply keeps command 1, puts the two bytes 0x6F 0x00 in the
                // buffer and sets rfidResponseEmpty on the helper.
                if (buffer == null || buffer.length == 0) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Buffer from TAG is null or empty");
                    if (response != null) {
                        response.buffer = new byte[]{
                                0x6F,
                                0x00
                        };
                    }
                    coreHelper.rfidResponseEmpty = true;
                } else if (response != null) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("APDU response was set to response object");
                    response.command = 0;
                    response.buffer = buffer;
                }
                timeout = 10;
                break;
            }

            case 102: {
                int command = 0;
                response = GlaresCheckParams.getInstance().getResponse(hash);
                JSONObject jsonObject;
                try {
                    // Looks up SDK_Scenario_Step, then its SDK_Request and that object's @Type; a
                    // parse failure leaves both null and no type.
                    jsonObject = new JSONObject(requestResponseData.getJsonString()).optJSONObject("SDK_Scenario_Step");
                } catch (JSONException e) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).logError(e);
                    jsonObject = null;
                }
                JSONObject outputJson = new JSONObject();
                JSONObject sdkRequest = null;
                if (jsonObject != null) {
                    sdkRequest = jsonObject.optJSONObject("SDK_Request");
                }
                String type = null;
                if (sdkRequest != null) {
                    type = sdkRequest.optString("@Type");
                }
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Certificate type: " + type);

                // The response reports command 0 whether or not a request was found; an empty JSON
                // object is attached only when SDK_Request exists. optString returns an empty
                // string rather than null for a missing @Type, so type is non-null whenever
                // sdkRequest is.
                response.command = command;
                if (sdkRequest != null) {
                    response.json = outputJson.toString().getBytes();
                }
                timeout = 10;

                if (type != null) {
                    switch (type) {
                        case "KeyManagement": {
                            // A new PaceState replaces the helper's, with PwdManagementStatus (0
                            // when absent) and interruptReading set true, so the next command 100
                            // returns failure instead of sending its APDU.
                            PaceState paceState = new PaceState();
                            coreHelper.paceState = paceState;
                            paceState.pwdManagementStatus = sdkRequest.optInt("PwdManagementStatus");
                            ((PaceState) coreHelper.paceState).interruptReading = true;

                            sdkRequest.optInt("PACEPasswordType");
                            break;
                        }

                        case "PA_Resources":

                        case "TA_Resources":

                        case "TA_Signature":

                        case "AA_Challenge":

                        case "AC_Option_Selection":
                    }
                }
                // shouldWait returns true for 102 when INTERNET is granted, but this step never
                // waits.
                isAsyncRequest = false;
                break;
            }

            case 101: {
                if (requestHandler == null) {
                    timeout = 10;
                    break;
                }
                // code and value come from the request JSON; if parsing fails, the params keep
                // their initial values and the task is still submitted. shouldWait is false for
                // 101, so the call returns without waiting for the task.
                CoreCodeParams coreCodeSend = new CoreCodeParams();
                try {
                    JSONObject jData = new JSONObject(requestResponseData.getJsonString());
                    final int LCID = jData.getInt("code");
                    final int groupID = jData.getInt("value");
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Core code command: " + requestResponseData.command + " | code: " + LCID + " | value: " + groupID);
                    coreCodeSend.code = LCID;
                    coreCodeSend.value = groupID;
                } catch (JSONException e) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).logException(e);
                }

                executor.execute(new CoreWorkerTask(1, this, coreCodeSend));
                timeout = 10;
                break;
            }


            case 500: {
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("UDT send - eReqCmd_Bluetooth_Connect");
                if (bleDevice == null) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("bleMdlDevice is null");
                    timeout = 10;
                    isAsyncRequest = false;
                    break;
                }
                response = GlaresCheckParams.getInstance().getResponse(hash);
                timeout = 10;
                String params = requestResponseData.getJsonString();
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("setParams ".concat(params));
                int commandId;
                try {
                    // clientMode wins when both modes are given. Client mode copies five UUID and
                    // ident fields and takes the status from connectAsClient; server mode copies
                    // three UUIDs, leaves identUuid and identValue as they were, starts the server
                    // and reports 0; no serviceDefinition, neither mode, or unparsable JSON
                    // reports 1.
                    JSONObject serviceDefinition = new JSONObject(params).optJSONObject("serviceDefinition");
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("serviceDefinition " + serviceDefinition);
                    if (serviceDefinition != null) {
                        JSONObject clientMode = serviceDefinition.optJSONObject("clientMode");
                        JSONObject serverMode = serviceDefinition.optJSONObject("serverMode");
                        ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("serverModeJson " + serverMode);
                        ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("clientModeJson " + clientMode);
                        if (clientMode != null) {
                            bleDevice.client2ServerUuid = clientMode.optString("client2ServerUUID");
                            bleDevice.server2ClientUuid = clientMode.optString("server2ClientUUID");
                            bleDevice.stateUuid = clientMode.optString("stateUUID");
                            bleDevice.identUuid = clientMode.optString("identUUID");
                            bleDevice.identValue = clientMode.optString("identValue");
                            commandId = bleDevice.connectAsClient();
                        } else if (serverMode != null) {
                            bleDevice.client2ServerUuid = serverMode.optString("client2ServerUUID");
                            bleDevice.server2ClientUuid = serverMode.optString("server2ClientUUID");
                            bleDevice.stateUuid = serverMode.optString("stateUUID");
                            bleDevice.startServer();
                            commandId = 0;
                        } else {
                            commandId = 1;
                        }
                    } else {
                        commandId = 1;
                    }
                } catch (JSONException e) {
                    ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logSevere("Failed to parse mDL device params");
                    commandId = 1;
                }
                response.command = commandId;
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("eReqCmd_Bluetooth_Connect finish command = " + response.command);
                // shouldWait returns true for 500 through its default branch, so waiting is
                // switched off here and on the null-device path.
                isAsyncRequest = false;
                break;
            }

            case 501: {
                // Disconnects and removes every callback when a wrapper exists; success (0) is
                // reported either way.
                BLEWrapper bleWrapper = bleDevice != null ? (BLEWrapper) bleDevice.bleWrapper : null;
                if (bleWrapper != null) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("disconnect ble");
                    bleWrapper.disconnect();
                    bleWrapper.removeAllCallbacks();
                }
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("UDT send - eReqCmd_Bluetooth_Disconnect");
                timeout = 10;
                response = GlaresCheckParams.getInstance().getResponse(hash);
                response.command = 0;
                isAsyncRequest = false;
                break;
            }

            case 502: {
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("UDT send - eReqCmd_Bluetooth_SendData");
                try {
                    // Every send is delayed by half a second before anything else, the null-device
                    // check included; an interrupt during the pause is ignored.
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
                if (bleDevice == null) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("bleMdlDevice is null");
                    timeout = 10;
                    break;
                }

                response = GlaresCheckParams.getInstance().getResponse(hash);
                timeout = 10;
                byte[] request = requestResponseData.buffer;
                // bleTimeout is cast to long seconds when waiting, so a fractional value is
                // truncated, for example 2.9 gives a 2 s wait.
                double bleTimeout = DocumentReaderImpl.getInstance().settings.bleTimeout;
                // One-element arrays act as holders that the callbacks can write into.
                byte[][] result = new byte[1][];
                long startTime = System.currentTimeMillis();
                BLEWrapper bleWrapper = (BLEWrapper) bleDevice.bleWrapper;
                byte[] buffer;
                if (bleWrapper == null) {
                    buffer = result[0];
                } else {
                    result[0] = null;
                    String clientAddress = (String) bleDevice.clientAddress;
                    // A non-empty clientAddress means this side is the server, so the request goes
                    // to the client through sendRequestToClient; otherwise it is written to the
                    // client2Server characteristic of the device's service.
                    if (clientAddress != null && !clientAddress.isEmpty()) {
                        // acting as server: the request goes to the connected client
                        ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Command server BLE: " + RegulaUtils.toHexString(request));
                        // The latch is replaced before the request goes out; the wait below reads
                        // it back from the device, which the callback is also given.
                        bleDevice.responseLatch = new CountDownLatch(1);
                        byte[][] received = new byte[1][];
                        bleWrapper.sendRequestToClient(request, new BleRequestCallback(2, bleDevice, received));
                        try {
                            ((CountDownLatch) bleDevice.responseLatch).await((long) bleTimeout, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            ((SdkLogger) DocumentReaderImpl.getInstance().logger).logException(e);
                        }
                        // Whatever the callback put in received by the end of the wait is taken;
                        // it is still null if nothing arrived in time.
                        result[0] = received[0];
                    } else {
                        ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Command to client BLE: " + RegulaUtils.toHexString(request));
                        bleDevice.responseLatch = new CountDownLatch(1);
                        byte[][] received = new byte[1][];
                        bleWrapper.writeCharacteristic((String) bleDevice.serviceUuid, (String) bleDevice.client2ServerUuid, request,
                                new BleWriteCallback(4, bleDevice, received));
                        try {
                            ((CountDownLatch) bleDevice.responseLatch).await((long) bleTimeout, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            ((SdkLogger) DocumentReaderImpl.getInstance().logger).logException(e);
                        }
                        result[0] = received[0];
                    }
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("APDU to CORE ("
                            + (System.currentTimeMillis() - startTime)
                            + " ms): " + RegulaUtils.toHexString(result[0]));
                    buffer = result[0];
                }
                // A null or empty reply keeps command 1, sets the buffer to 0x6F 0x00 and marks
                // bleResponseEmpty; a null wrapper ends up here too.
                if (buffer == null || buffer.length == 0) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Buffer from bleMdlDevice is null or empty");
                    if (response != null) {
                        response.buffer = new byte[]{
                                0x6F,
                                0x00
                        };
                    }
                    coreHelper.bleResponseEmpty = true;
                } else if (response != null) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("bleMdlDevice response was set to response object");
                    response.command = 0;
                    response.buffer = buffer;
                }
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("UDT send END - eReqCmd_Bluetooth_SendData");
                // shouldWait is false for 502, so the response goes back as soon as this exchange
                // ends.
                break;
            }

            case 503: {
                response = GlaresCheckParams.getInstance().getResponse(hash);
                JSONObject jsonResponse = new JSONObject();

                Context context = BuildFlags.getContext();
                // Reports RtD and EmD as 0 or 1 from the root and emulator checks, and InD as the
                // int that checkPath returns for the app's files directory; InD stays 0 when there
                // is no context or files directory.
                RegulaUtils.putIfNotNull(jsonResponse, "RtD", RootChecker.isRooted(context) ? 1 : 0);
                int isInDThis = 0;
                if (context != null) {
                    File filesDir = context.getFilesDir();
                    if (filesDir != null) {
                        isInDThis = RootChecker.checkPath(filesDir.getAbsolutePath());
                    }
                }
                RegulaUtils.putIfNotNull(jsonResponse, "InD", isInDThis);
                RegulaUtils.putIfNotNull(jsonResponse, "EmD", RootChecker.isEmulator() ? 1 : 0);
                response.command = 0;
                response.json = jsonResponse.toString().getBytes();
                timeout = 10;
                break;
            }

            // Unlisted commands only get a timeout; shouldWait returns true for those it does not
            // list, so they block up to 10 s unless the latch is counted down, then return
            // whatever sits under the hash.
            default: {
                timeout = 10;
                break;
            }
        }
        ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("RequestResponseData send - isAsyncRequest = " + isAsyncRequest);

        if (isAsyncRequest) {
            try {
                // An interrupt or timeout ends the wait without error; the stored response is
                // returned as it stands.
                countDownLatch.await(timeout, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).logException(e);
            }
        }
        // Read back by hash instead of reusing the local variable, so a response stored under the
        // hash by another task is what the caller gets.
        response = GlaresCheckParams.getInstance().getResponse(hash);
        ((HashMap) GlaresCheckParams.getInstance().responses).remove(hash);
        ((HashMap) GlaresCheckParams.getInstance().latches).remove(hash);

        ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Return async value for hash: " + hash);
        return response;
    }

    /**
     * No wait for 400, 502, 503, 100 and 101; for 200, 300 and 102 wait only when INTERNET is
     * granted; every other command waits. For example 300 without the permission gives false and
     * send answers at once.
     */
    private boolean shouldWait(int command) {
        boolean isAsyncRequest;
        switch (command) {
            case 400:
            case 502:
            case 503:
            case 100:
            case 101: {
                isAsyncRequest = false;
                break;
            }
            case 200:
            case 300:
            case 102:
                isAsyncRequest = FieldCopier.hasPermission(BuildFlags.getContext(), Manifest.permission.INTERNET);
                ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("Internet permission granted: " + isAsyncRequest);
                break;
            default: {
                isAsyncRequest = true;
                break;
            }
        }
        return isAsyncRequest;
    }

    private String decodeWLT(String base64String) {
        String result = null;
        try {
            // The decoder is looked up by name at run time, so it is needed only when command 401
            // runs; if the class is absent, this logs and returns null.
            Class<?> wltDecoder = Class.forName("com.ralnevio.wltdecoder.WLTDecoder");
            Object object = BuildFlags.invokeStatic(wltDecoder,
                    BuildFlags.findMethod(wltDecoder, "decodeWTLtoImage", String.class), base64String);
            // A result that is not a String, null included, also yields null.
            if (object instanceof String) {
                result = (String) object;
            }
        } catch (ClassNotFoundException e) {
            ((SdkLogger) DocumentReaderImpl.getInstance().logger).debug("WLTDecoder is absent. You should include WLTDecoder to your project.");
        }

        return result;
    }

}
