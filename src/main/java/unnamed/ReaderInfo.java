/*
 * Builds a snapshot of reader and document-processing state from a processing result plus the
 * ReaderFacade singleton. Model, manufacturer, scan mode, serial and readiness come from the
 * DocumentData when present, each keeping its default when missing or empty. Scenario settings,
 * status, password type, multipage flag and scenario name always come from the facade.
 */
package unnamed;

import java.util.ArrayList;

public final class ReaderInfo {
    public String model;
    public String serial;
    public int readerStatus;
    public ReaderConfig settings;
    public int scanMode;
    public String manufacturer;
    public String readiness;
    public String source;
    public boolean supported;
    public int passwordType;
    public String countryCode;
    public String documentCode;
    public String documentType;
    public boolean multipage;
    public String scenario;

    /**
     * documentData may be null, but the facade's rfidScenario and processParams are dereferenced
     * unconditionally and must be non-null.
     */
    public static ReaderInfo fromResult(final DocumentData documentData, final String source) {
        final ReaderInfo readerInfo = new ReaderInfo();
        // Defaults are set first so any value the result lacks reads "Unknown" rather than null.
        readerInfo.model = "Unknown";
        readerInfo.manufacturer = "Unknown";
        readerInfo.serial = "Unknown";
        readerInfo.readiness = "Unknown";
        readerInfo.scanMode = 0;
        if (documentData != null) {
            final String modelName = documentData.getText(1);
            // An empty string counts as missing and leaves the default in place.
            if (modelName != null && !modelName.isEmpty()) {
                readerInfo.model = modelName;
            }
            final String manufacturerName = documentData.getText(0);
            if (manufacturerName != null && !manufacturerName.isEmpty()) {
                readerInfo.manufacturer = manufacturerName;
            }
            ResultEntry entry;
            int scanMode;
            // With no result list or no matching entry, scan mode becomes 2, so a non-null
            // documentData never leaves scanMode at 0.
            if (documentData.results != null && (entry = documentData.findResult(3, 0)) != null) {
                scanMode = entry.value;
            } else {
                scanMode = 2;
            }
            readerInfo.scanMode = scanMode;
            // The serial number is the first field of type 0
            final ArrayList fields = documentData.fields;
            final int size = fields.size();
            String serial = null;
            // Null entries are skipped; with no type-0 field, or an empty value, serial stays
            // "Unknown".
            for (int i = 0; i < size; i++) {
                final DataField dataField = (DataField) fields.get(i);
                if (dataField != null && dataField.type == 0) {
                    serial = dataField.value;
                    break;
                }
            }
            if (serial != null && !serial.isEmpty()) {
                readerInfo.serial = serial;
            }
            if (documentData.results != null) {
                documentData.details.getClass();
            }
            // A status other than 0, 1 or 2 matches no case and leaves readiness as "Unknown".
            switch (documentData.status) {
                case 1: {
                    readerInfo.readiness = "Ready";
                    break;
                }
                case 2: {
                    readerInfo.readiness = "Timeout";
                    break;
                }
                case 0: {
                    readerInfo.readiness = "Not Ready";
                    break;
                }
            }
        }
        // settings refers to the facade's own scenario object, so later changes to it show
        // through, while readerStatus and passwordType are int values copied now.
        readerInfo.settings = com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario;
        readerInfo.readerStatus = com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.status;
        readerInfo.source = source;
        readerInfo.supported = ReaderUtils.isEnabled();
        readerInfo.passwordType = com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.passwordType;
        // Boolean.TRUE.equals turns a null multipageProcessing into false.
        readerInfo.multipage = Boolean.TRUE.equals(com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.multipageProcessing);
        readerInfo.scenario = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.getScenario();
        return readerInfo;
    }
}
