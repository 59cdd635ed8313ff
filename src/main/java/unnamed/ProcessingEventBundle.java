/*
 * Holds five values whose meaning depends on which constructor filled them. The ReaderInfo
 * constructor pairs with get(), which reads context, source and status back as ReaderInfo and
 * strings. The ConfigAutoFetch constructor pairs with execute(), which casts the same fields to
 * ConfigAutoFetch and Config. Calling the method that does not match the constructor fails its
 * casts.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;

public final class ProcessingEventBundle implements Listener, BundleProvider2 {
    /**
     * Typed Object so it can hold either a ReaderInfo or a ConfigAutoFetch, depending on the
     * constructor used.
     */
    public final Object context;
    public final Object source;
    public final long elapsedTime;
    public final Object status;
    public final int errorCode;

    public ProcessingEventBundle(ReaderInfo readerInfo, String source, long elapsedTime, String status, int errorCode) {
        this.context = readerInfo;
        this.source = source;
        this.elapsedTime = elapsedTime;
        this.status = status;
        this.errorCode = errorCode;
    }

    @Override
    public Object execute(Config config) {
        // Forwards the stored fields plus the incoming config to ConfigAutoFetch.a; it works only
        // for instances built by the ConfigAutoFetch constructor.
        return ConfigAutoFetch.a((ConfigAutoFetch) this.context, (Config) this.source, (Config) this.status, this.elapsedTime, this.errorCode, config);
    }

    @Override
    public Bundle get() {
        ReaderInfo readerInfo = (ReaderInfo) this.context;
        String source = (String) this.source;
        String status = (String) this.status;
        Bundle bundle = AnalyticsUtils.buildPacePasswordBundle(readerInfo);
        ReaderConfig readerConfig = readerInfo.settings;
        bundle.putString("Source", source);
        // With no reader settings, only the base bundle, Source, time and error fields are
        // written.
        if (readerConfig != null) {
            int authProcType = readerConfig.authProcType;
            // The nested ternary maps 1 to Standard, 2 to Advanced, 3 to General and any other
            // value to Undefined.
            bundle.putString("Auth_Proc_Type",
                    authProcType != 1 ? authProcType != 2 ? authProcType != 3 ? "Undefined" : "General" : "Advanced" : "Standard");
            int baseSmProcedure = readerConfig.baseSmProcedure;
            // Values other than 1 or 2 leave Base_Sm_Procedure out entirely, unlike the access
            // key, which falls back to Unknown.
            if (baseSmProcedure == 1) {
                bundle.putString("Base_Sm_Procedure", "BAC");
            } else if (baseSmProcedure == 2) {
                bundle.putString("Base_Sm_Procedure", "PACE");
            }
            String accessKey;
            switch (readerConfig.accessKeyType) {
                case 1:
                    accessKey = "MRZ";
                    break;
                case 2:
                    accessKey = "CAN";
                    break;
                case 3:
                    accessKey = "PIN";
                    break;
                case 4:
                    accessKey = "PUK";
                    break;
                case 5:
                    accessKey = "ESIGN";
                    break;
                case 6:
                    accessKey = "SAI";
                    break;
                default:
                    accessKey = "Unknown";
                    break;
            }
            bundle.putString("Access_Key", accessKey);
            // Boolean settings are recorded as the strings on or off.
            bundle.putString("DS_Cert_Priority", readerConfig.dsCertPriority ? "on" : "off");
            bundle.putString("Use_CSCA_cert", readerConfig.useCscaCert ? "on" : "off");
            bundle.putString("Trust_PKD_cert", readerConfig.trustPkdCert ? "on" : "off");
            bundle.putString("Passive_Auth", readerConfig.passiveAuth ? "on" : "off");
            bundle.putString("Skip_AA", readerConfig.skipAa ? "on" : "off");
            int profilerType = readerConfig.profilerType;
            // As with the SM procedure, an unmatched profiler type adds no key.
            if (profilerType == 1) {
                bundle.putString("Profiler_Type", "Doc 9303");
            } else if (profilerType == 2) {
                bundle.putString("Profiler_Type", "LDS and PKI Maintenance");
            }
            bundle.putString("Strict_ISO_protocol", readerConfig.strictIsoProtocol ? "on" : "off");
            bundle.putString("Read_EPassport", readerConfig.readEPassport ? "on" : "off");
            bundle.putString("Read_EID", readerConfig.readEId ? "on" : "off");
            bundle.putString("Read_EDL", readerConfig.readEDl ? "on" : "off");
        }
        long elapsedTime = this.elapsedTime;
        // An elapsed time of 0 or a cancelled run records no duration.
        if (elapsedTime > 0L && !status.equals("RFID_Processing_Cancelled")) {
            bundle.putLong("Total_Time", elapsedTime);
        }
        // Only the two error statuses carry error_code; any other status returns the bundle
        // without it.
        if (!status.equals("RFID_Processing_Error") && !status.equals("RFID_Processing_Finished_Error")) {
            return bundle;
        }
        bundle.putInt("error_code", this.errorCode);
        return bundle;
    }

    public ProcessingEventBundle(ConfigAutoFetch configAutoFetch, Config config, Config otherConfig, long elapsedTime, int errorCode) {
        this.context = configAutoFetch;
        this.source = config;
        this.status = otherConfig;
        this.elapsedTime = elapsedTime;
        this.errorCode = errorCode;
    }
}
