/*
 * Each single-letter method here casts this to DocumentReaderImpl and passes its arguments on
 * unchanged, so any other subclass would make those calls throw ClassCastException. instance()
 * returns DocumentReaderImpl's singleton under this type. Building an instance fills utils and
 * deviceState with new objects, takes readerThread from ServiceLocator and makes one SdkLogger.
 * Two methods adapt their callback before forwarding: y turns an InitCompletion into a method
 * reference, and u wraps its callback in a FaceResultCallback that also holds this facade and the
 * context.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AuthConfig;
import unnamed.BackendCallback;
import unnamed.BleCommand;
import unnamed.CoreInfo;
import unnamed.ErrorCodeException;
import unnamed.FrameBuffer;
import unnamed.RetrievalData;
import unnamed.RfidCallback;
import unnamed.DocumentData;
import unnamed.FaceResultCallback;
import unnamed.HintSettings;
import unnamed.ImageCallback;
import unnamed.ImageDataResult;
import unnamed.InitCallback;
import unnamed.InitCompletion;
import unnamed.ReaderConfig;
import unnamed.ReaderConfig2;
import unnamed.ResultCallback3;
import unnamed.ResultsPayload;
import unnamed.ScannerConfig;
import unnamed.SdkLogger;
import unnamed.ServiceHolder;
import unnamed.SharedCache;
import unnamed.StateAction;

/**
 * The reader SDK's facade under its short name. {@link DocumentReaderImpl} is the one implementation;
 * these fields are the same objects as its named ones, and these methods run its methods.
 */
public abstract class ReaderFacade extends StateAction {
    public boolean A;
    public ScannerConfig functionality;
    /** functionality, under its full name (the same object as functionality) */
    public ScannerConfig utils = new ScannerConfig();
    /** RFID scenario, under its full name (the same object as rfidScenario) */
    public AuthConfig deviceState = new AuthConfig();
    public HintSettings customization;
    public ReaderConfig2 processParams;
    public ReaderConfig rfidScenario;
    public ArrayList scenarios;
    public CoreInfo coreInfo;
    public Object sdkLogger;
    public String internalPath;
    public String externalPath;
    public String videoPath;
    public ResultsPayload o;
    public DocumentData p;
    public InitCallback initCallback;
    public WeakReference managerRef;
    public ServiceHolder dbUpdater;
    /**
     * Filled from ServiceLocator.getDocReaderThread() as each instance is built, before the
     * constructor body runs.
     */
    public SharedCache readerThread = ServiceLocator.getDocReaderThread();
    public CoreEngineBase engine;

    public ReaderFacade(int kind) {
        super(kind);
        // One SdkLogger object goes into both the inherited logger field and sdkLogger, so both
        // names reach the same logger.
        logger = sdkLogger = new SdkLogger();
    }

    public static ReaderFacade instance() {
        return DocumentReaderImpl.getInstance();
    }

    /**
     * This is the cast every forwarding method below goes through. It holds because
     * DocumentReaderImpl is the one subclass; a facade of any other type fails here at call time,
     * not at construction.
     */
    private DocumentReaderImpl impl() {
        return (DocumentReaderImpl) this;
    }

    /**
     * A, B and z take the same images and config and differ in the DocumentReaderImpl method they
     * run: frames, a bitmap, or a batch whose results go to an ImageCallback.
     */
    public final void A(ImageDataResult images, ReaderConfig2 config, ResultCallback3 callback) {
        impl().processFrames(images, config, callback);
    }

    public final void B(ImageDataResult images, ReaderConfig2 config, ResultCallback3 callback) {
        impl().processBitmap(images, config, callback);
    }

    public final void z(ImageDataResult images, ReaderConfig2 config, ImageCallback callback) {
        impl().processImageBatch(images, config, callback);
    }

    public final boolean C() {
        return impl().canUseNfc();
    }

    public final boolean D() {
        return impl().isInitialized();
    }

    public final void G(Activity activity, int errorCode, DocumentData results, DocumentReaderException error) {
        impl().finishWithError(activity, errorCode, results, error);
    }

    public final void H(Activity activity, int errorCode, DocumentReaderException error) {
        impl().finishActivityWithError(activity, errorCode, error);
    }

    public final boolean I(ResultCallback3 callback) {
        return impl().checkNotInProcess(callback);
    }

    public final void L(boolean logFileRenaming) {
        impl().setLogHandler(logFileRenaming);
    }

    public final void M(BackendCallback callback) {
        impl().startBackendSession(callback);
    }

    public final void Q(Runnable runnable) {
        impl().startNewSession(runnable);
    }

    public final void v(Runnable runnable, ResultCallback3 callback, boolean backgroundMode) {
        impl().checkBackendProcessing(runnable, callback, backgroundMode);
    }

    public final void w() {
        impl().closeSession();
    }

    public final void y(Context context, BleCommand dataSource, ReaderConfig2 config, InitCompletion handler) {
        // handler::onInitialized is bound to handler when this line runs, so a null handler throws
        // NullPointerException here, before initReader starts, rather than when initialization
        // finishes.
        impl().initReader(context, dataSource, config, handler::onInitialized);
    }

    /** Prepares the core, then starts the database download service for callback (FaceResultCallback's default case). */
    public final void u(Context context, BleCommand dataSource, ReaderConfig2 config, Object callback) {
        // The wrapper carries this facade, the caller's callback and the context, with kind 1, so
        // whatever it runs after initCore reports can reach all three.
        impl().initCore(context, dataSource, config, new FaceResultCallback(this, callback, context, 1));
    }

    public final void P(Context context, FrameBuffer buffer, RetrievalData retrievalData, ResultCallback3 callback) {
        impl().startMdlActivity(context, buffer, retrievalData, callback);
    }

    public final void R(Context context, RfidCallback callback) {
        impl().startRfidActivity(context, callback);
    }

    public final void S(Context context, ErrorCodeException request, ResultCallback3 callback) {
        impl().startCameraActivity(context, request, callback);
    }
}
