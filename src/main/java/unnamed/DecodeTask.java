/*
 * Stores four values for one of two callbacks, chosen by which constructor built it. The engine
 * and bitmap constructor serves process, which converts the bitmap to bytes and passes them, with
 * the callback and the int, to the engine's e method. The activity and encoder constructor serves
 * onVideoFinished, which reports the finished encoding to the activity along with the stored index
 * and message. Each method casts the shared Object fields to the types its own constructor stored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public class DecodeTask implements ProcessingTask, EncodeListener {

    public final Object target;
    public final Object source;
    public final Object extra;
    public final int intArg;

    public DecodeTask(
            com.ralnevio.documentreader.api.CoreEngineBase decode,
            Bitmap bitmap,
            ResultCallback2 percentageCallback,
            int keyMasterId) {
        target = decode;
        source = bitmap;
        extra = percentageCallback;
        intArg = keyMasterId;
    }

    public DecodeTask(
            BaseCaptureActivity decode,
            VideoEncoder videoRecord,
            int bitmapIndex,
            String msg) {
        target = decode;
        source = videoRecord;
        intArg = bitmapIndex;
        extra = msg;
    }

    @Override
    public void onVideoFinished(int result, String msg) {
        ((BaseCaptureActivity) target)
                .onEncodingFinished(
                        (VideoEncoder) source, msg, intArg, (String) extra, false);
    }

    @Override
    public String process() {
        com.ralnevio.documentreader.api.CoreEngineBase decode = (com.ralnevio.documentreader.api.CoreEngineBase) target;
        Bitmap bitmap = (Bitmap) source;
        ResultCallback2 percentageCallback = (ResultCallback2) extra;
        byte[] data;
        try {
            data = KeyEventUtils.toBytes(bitmap);
        } catch (OutOfMemoryError error) {
            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo(error.getMessage());
            // Running out of memory while converting is logged and rethrown as an ErrorResult
            // carrying error code 1000.
            throw new ErrorResult(new DocumentReaderException(1000, error));
        } catch (Exception exception) {
            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(exception);
            // Any other conversion failure is logged and rethrown wrapped in an ErrorResult, so
            // the engine is never called without data.
            throw new ErrorResult(new DocumentReaderException(exception));
        }
        return decode.e(data, percentageCallback, this.intArg);
    }
}
