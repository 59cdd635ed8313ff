/*
 * Adapts an Android IsoDep tag to IUniversalNfcTag and logs each call through the SDK logger.
 * IOException and SecurityException are caught and logged instead of thrown, so a failure shows up
 * as a 0 timeout, a null response or a tag left unconnected. A positive timeout passed to the
 * constructor is applied once and then locks the timeout, which turns later setTransceiveTimeout
 * calls into no-ops.
 */
package com.ralnevio.documentreader.api.nfc;

import android.annotation.SuppressLint;
import android.nfc.tech.IsoDep;

import androidx.annotation.Keep;

import com.ralnevio.documentreader.api.DocumentReaderImpl;

import java.io.IOException;

import unnamed.CommonUtils;
import unnamed.SdkLogger;

/**
 * {@link IUniversalNfcTag} implementation through {@link IsoDep}
 * */
@SuppressLint("MissingPermission")
@Keep
public class IsoDepTag implements IUniversalNfcTag {

	private final IsoDep tag;
	private final boolean isTimeoutSetUp;

	/**
	 * @param tag Native nfc tag object
	 * @param timeout Timeout in second what will be set by default and will be used as internal core value, but cannot be reset or changed
	 * */
	public IsoDepTag(IsoDep tag, float timeout) {
		this.tag = tag;
		// Zero or a negative value means no default: the tag timeout is left as it is and can
		// still be changed.
		if (timeout > 0.0f) {
			((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("Set up default timeout to: " + timeout);
			// Converts seconds to milliseconds with truncation: 2.5 becomes 2500.
			tag.setTimeout((int) (timeout * 1000));
			isTimeoutSetUp = true;
		} else {
			isTimeoutSetUp = false;
		}
	}

	public IsoDepTag(IsoDep tag) {
		this.tag = tag;
		this.isTimeoutSetUp = false;
	}

	@Override
	public void connect() {
		SdkLogger logger = ((SdkLogger) DocumentReaderImpl.getInstance().logger);

		logger.logInfo("Connect to IsoDep");

		boolean connected;

		// A SecurityException while checking ends the call without any connect attempt.
		try {
			connected = this.tag.isConnected();
		} catch (SecurityException exception) {
			logger.logSevereError(exception);
			return;
		}

		// Connects only when not already connected, so repeated calls do not reconnect.
		if (!connected) {
			logger.logInfo("Try to connect to IsoDep");

			try {
				this.tag.connect();
			} catch (IOException | SecurityException exception) {
				logger.logSevereError(exception);
			}
		}
	}

	@Override
	public int getTransceiveTimeout() {
		((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("get transceive timeout");
		try {
			return tag.getTimeout();
		} catch (SecurityException exception) {
			((SdkLogger) DocumentReaderImpl.getInstance().logger).logSevereError(exception);
			return 0;
		}
	}

	@Override
	public byte[] sendApduCommand(byte[] command) {
		((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("APDU to TAG: " + CommonUtils.toHexString(command));
		long before = System.currentTimeMillis();
		byte[] response = null;

		try {
			// On failure response stays null and is returned as null, so callers must check it
			// before parsing.
			response = tag.transceive(command);
		} catch (IOException | SecurityException exception) {
			((SdkLogger) DocumentReaderImpl.getInstance().logger).logSevereError(exception);
		}

		((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("APDU to CORE ("
				+ (System.currentTimeMillis() - before) + " ms): " + CommonUtils.toHexString(response));

		return response;
	}

	@Override
	public void setTransceiveTimeout(int timeout) {
		((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("Set timeout of transceive: " + timeout);

		// Once the constructor has set a timeout, requests here are logged and dropped.
		if (isTimeoutSetUp) {
			((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("Timeout already set");
			return;
		}

		try {
			// Passed straight to IsoDep, whose timeout is in milliseconds.
			tag.setTimeout(timeout);
		} catch (SecurityException exception) {
			((SdkLogger) DocumentReaderImpl.getInstance().logger).logSevereError(exception);
		}
	}
}
