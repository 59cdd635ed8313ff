/*
 * Checked exception for initialization failures whose getMessage picks a fixed text for each
 * listed case. For any other case it first returns the attached LicenseException's message, then
 * Throwable's own message. The class is not final but getMessage is, so subclasses cannot change
 * this order.
 */
package com.ralnevio.facesdk.exception;

import unnamed.ConfigEditor;
import unnamed.InitSwitchMap;

/**
 * Exception that indicates that an error occurred during initialization.
 */
public class InitException extends Exception {


    /**
     * @see Throwable#getMessage()
     */
    @Override
    public final String getMessage() {
        switch(InitSwitchMap.ordinalMap[ConfigEditor.ordinal(this.errorCode)]) {
            case 1:
                return "In process already.";
            case 2:
                return "Context is null.";
            case 3:
                return "FaceSDK core is missing";
            case 4:
                return "FaceSDK internal error";
            case 5:
                return "Offline match mode unavailable.";
            default:
                // A license failure's text takes priority over the base message, which is null
                // because neither constructor passes one.
                if (this.licenseException != null) {
                    return this.licenseException.getMessage();
                }

                return super.getMessage();
        }
    }

    public final int errorCode;
    public LicenseException licenseException;

    public InitException(int errorCode) {
        this.errorCode = errorCode;
    }

    public InitException(int errorCode, LicenseException licenseException) {
        this(errorCode);
        this.licenseException = licenseException;
    }

}
