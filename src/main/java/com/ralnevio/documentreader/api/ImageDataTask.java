/*
 * Serves as both the ProcessingTask and the completion callback for recognizing images supplied by
 * the caller. As a task, process converts each ImageInputData into CoreImageData and sends the
 * usable ones to CoreEngine.processImageData with command 12104, on whatever thread runProcessing
 * runs it. As a callback, onCompleted moves the log file into the debug output folder, notifies
 * the TagReadCallback, and then detaches the NFC tag and request handler from the transceiver.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.ImageInputData;

import java.io.File;
import java.util.ArrayList;

import unnamed.ConfigEditor;
import unnamed.DocumentData;
import unnamed.ErrorResult;
import unnamed.KeyEventUtils;
import unnamed.ProcessingTask;
import unnamed.ResultCallback2;
import unnamed.ResultCallback3;
import unnamed.SdkLogger;
import unnamed.TagReadCallback;

/**
 * The three fields serve two roles. As a ProcessingTask they hold the CoreEngine, an
 * ImageInputData[] and the recognition params passed to processImageData. As a ResultCallback3
 * they hold a DocumentReaderImpl, a TagReadCallback and a UniversalDataTransceiver. Each role's
 * casts only succeed for instances built for that role.
 */
public final class ImageDataTask
implements ResultCallback3,
ProcessingTask {
    public final Object engine;
    public final Object images;
    public final Object resultHandler;

    public ImageDataTask(Object object, Object object2, Object object3) {
        this.engine = object;
        this.images = object2;
        this.resultHandler = object3;
    }

    @Override
    public String process() {
        ArrayList arrayList = new ArrayList();
        ImageInputData[] arrimageInputData = (ImageInputData[])this.images;
        int n = arrimageInputData.length;
        int n2 = 0;
        while (n2 < n) {
            block6 : {
                byte[] arrby;
                ImageInputData imageInputData = arrimageInputData[n2];
                // Null entries are skipped and leave no gap in the output list.
                if (imageInputData == null) break block6;
                CoreImageData coreImageData = new CoreImageData();
                // A bitmap takes precedence over raw bytes. With neither, imgBytes stays null and
                // the entry is dropped below.
                if (imageInputData.getBitmap() != null) {
                    try {
                        arrby = KeyEventUtils.bitmapToBytes(imageInputData.getBitmap());
                        coreImageData.imgBytes = arrby;
                    }
                    catch (OutOfMemoryError outOfMemoryError) {
                        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo(outOfMemoryError.getMessage());
                        // ErrorResult is what runProcessing catches to report a failure. Out of
                        // memory uses error code 1000, and other exceptions are wrapped on their
                        // own.
                        throw new ErrorResult(new DocumentReaderException(1000, outOfMemoryError));
                    }
                    catch (Exception exception) {
                        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfoError(exception);
                        throw new ErrorResult(new DocumentReaderException(exception));
                    }
                    coreImageData.width = imageInputData.getBitmap().getWidth();
                    coreImageData.height = imageInputData.getBitmap().getHeight();
                } else if (imageInputData.getImgBytes() != null) {
                    arrby = imageInputData.getImgBytes();
                    coreImageData.imgBytes = arrby;
                    coreImageData.width = imageInputData.getWidth();
                    coreImageData.height = imageInputData.getHeight();
                }
                coreImageData.type = imageInputData.getType();
                coreImageData.light = imageInputData.getLight();
                coreImageData.pageIndex = imageInputData.getPageIndex();
                // Only images with bytes and a positive width and height reach the core; a 0 x 480
                // input, for example, is dropped without notice. If every entry is dropped, an
                // empty array is sent.
                if (coreImageData.imgBytes != null && coreImageData.width > 0 && coreImageData.height > 0) {
                    arrayList.add((Object)coreImageData);
                }
            }
            ++n2;
        }
        return ((CoreEngine)this.engine).processImageData((CoreImageData[])arrayList.toArray((Object[])new CoreImageData[arrayList.size()]), (ResultCallback2)this.resultHandler, 12104);
    }

    @Override
    public void onCompleted(int n, DocumentData documentData, DocumentReaderException documentReaderException) {
        DocumentReaderImpl documentReaderImpl = (DocumentReaderImpl)this.engine;
        TagReadCallback completionHandler = (TagReadCallback)this.images;
        UniversalDataTransceiver universalDataTransceiver = (UniversalDataTransceiver)this.resultHandler;
        File file = documentReaderImpl.logFile;
        // When a log file exists and documentData has a debugOutput, this block moves the log
        // into the debug output folder before the caller is notified.
        if (file != null && file.exists() && documentData != null && documentData.debugOutput != null) {
            documentReaderImpl.logFile.renameTo(new File(ConfigEditor.concat(new StringBuilder(), (String)documentData.debugOutput.folderPath, "/android_log.txt")));
        }
        // The caller is notified before the transceiver is reset, so at this point nfcTag and
        // requestHandler have not yet been cleared.
        completionHandler.onCompleted(n, documentData, documentReaderException);
        // A null transceiver is allowed, and the reset is then skipped.
        if (universalDataTransceiver != null) {
            universalDataTransceiver.nfcTag = null;
            universalDataTransceiver.requestHandler = null;
        }
    }
}
