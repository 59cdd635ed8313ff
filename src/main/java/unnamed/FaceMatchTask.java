package unnamed;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.ImageDataTask;
import com.ralnevio.documentreader.api.params.ImageInputData;

import java.util.ArrayList;
import java.util.List;

/**
 * Recognition started for a new session on the core thread. Kind 0 recognizes a list of frames
 * (ImageInputData), kind 1 an image with its extra pages (bitmaps); the result goes to the
 * caller's callback. Kinds 4 and 6 are {@link TaskRunnable}'s tasks of the same arguments: 4 writes
 * the anonymous report of a result (context, its raw JSON, its graphic fields, handler, callback),
 * 6 sends a face match request through the client's call and hands the reply to the consumer
 * (client, call, images, options, consumer).
 */
public class FaceMatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object params;
    public final Object images;
    public final Object callback;

    public FaceMatchTask(Object owner, Object input, Object params, Object images, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.params = params;
        this.images = images;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (kind == 4) {
            new TaskRunnable(owner, input, params, images, callback, 4).run();
            return;
        }
        if (kind == 6) {
            // The call takes the options as the index its request is made for.
            ParcelableIndex index = new ParcelableIndex(((FaceOptions) images).config);
            new TaskRunnable(owner, input, params, index, callback, 6).run();
            return;
        }
        if (kind != 0 && kind != 1) {
            throw new UnsupportedOperationException("FaceMatchTask kind " + kind + " is not written");
        }
        DocumentReaderImpl reader = (DocumentReaderImpl) owner;
        ImageInputData[] inputs;
        if (kind == 0) {
            inputs = (ImageInputData[]) ((List) input).toArray(new ImageInputData[0]);
        } else {
            ArrayList<ImageInputData> pages = new ArrayList<>();
            pages.add(new ImageInputData(((ImageDataResult) images).image, 6, 0));
            Bitmap[] extra = (Bitmap[]) input;
            if (extra != null) {
                for (int i = 0; i < extra.length; i++) {
                    pages.add(new ImageInputData(extra[i], 6, i + 1));
                }
            }
            inputs = pages.toArray(new ImageInputData[0]);
        }
        reader.core.runProcessing(true, (ResultCallback3) callback, new ImageDataTask(reader.core, inputs, params));
    }
}
