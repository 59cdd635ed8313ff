/*
 * Callback that holds five untyped values and reads them in two different ways. handle casts them
 * as arguments for ConfigFetchHandler. onComplete casts them as a ReaderFacade, two Floats, a
 * ScanConfig and GlaresCheckParams. Each entry point works only on an instance built with values
 * of its matching types; otherwise the casts throw ClassCastException.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.ReaderFacade;

import java.util.Date;
import java.util.Map;

public final class ScannerCompletionHandler implements ResultCallback3, Listener {
    public final Object handler;
    public final Object primary;
    public final Object secondary;
    public final Object date;
    public final Object callback;

    public ScannerCompletionHandler(Object handler, Object primary, Object secondary, Object date, Object callback) {
        this.handler = handler;
        this.primary = primary;
        this.secondary = secondary;
        this.date = date;
        this.callback = callback;
    }

    public Object handle(Config config) {
        // All five fields plus the incoming config are passed on to ConfigFetchHandler.a, and its
        // return value is returned unchanged.
        return ConfigFetchHandler.a((ConfigFetchHandler) handler, (Config) primary, (Config) secondary, (Date) date, (Map) callback, config);
    }

    public void onComplete(int resultCode, DocumentData data, DocumentReaderException exception) {
        ReaderFacade reader = (ReaderFacade) handler;
        Float primaryValue = (Float) primary;
        Float secondaryValue = (Float) secondary;
        ScanConfig scanConfig = (ScanConfig) date;
        GlaresCheckParams params = (GlaresCheckParams) callback;

        ((RegulaLogger) reader.sdkLogger).logInfo("EngageDevice -> startScanner onCompleted: " + resultCode);

        // On result 0 the two hint values are saved, and then a QR scan starts with the stored
        // scan config and the reader's current process params.
        if (resultCode == 0) {
            DatabaseInfo dbInfo = reader.customization.getDatabaseInfo();

            HintSettings hintSettings = (HintSettings) dbInfo.hintSettings;
            hintSettings.primary = primaryValue;
            hintSettings.secondary = secondaryValue;

            // Saved before the scan starts, so the database info holds the new hint values when
            // scanning begins.
            dbInfo.save();
            reader.L(false);
            reader.engine.startScan(ScanSource.QR, scanConfig, reader.processParams);
            return;
        }

        // Codes 3, 4 and 6 also save the hint values, then forward the result to the params
        // callback. Every other code is only logged.
        switch (resultCode) {
            case 3:
            case 4:
            case 6: {
                DatabaseInfo dbInfo = reader.customization.getDatabaseInfo();

                HintSettings hintSettings = (HintSettings) dbInfo.hintSettings;
                hintSettings.primary = primaryValue;
                hintSettings.secondary = secondaryValue;

                dbInfo.save();
                params.onComplete(resultCode, data, exception);
                break;
            }
            default:
                break;
        }
    }

}
