/*
 * A model loader whose behaviour depends on kind. Kind 0 delegates to another loader and wraps its
 * result with Resources. Kind 1 loads an android.resource Uri through a fetcher and wraps the
 * drawable. Any other kind decodes straight from an InputStream. The fields change meaning with
 * kind; for example, bitmapPool holds Resources, a bitmap pool or an array pool.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ResourceLoaderAdapter implements ModelLoader {
    public final int kind;
    public final Object bitmapPool;
    public final Object decoder;

    public ResourceLoaderAdapter(Resources resources, ModelLoader loader) {
        kind = 0;
        this.bitmapPool = resources;
        this.decoder = loader;
    }

    public ResourceLoaderAdapter(int type, Object decoder, Object bitmapPool) {
        kind = type;
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) throws IOException {
        switch (kind) {
            case 0:
                LoadData loadData = ((ModelLoader)decoder).buildLoadData(model, width, height, options);
                // A null result from the delegate is returned as null rather than wrapped.
                return loadData != null ? new ResourceResult((Resources) bitmapPool, loadData) : null;
            case 1:
                Uri uri = (Uri) model;
                LoadData loadResult = ((ResourceFetcher)decoder).fetch(uri);
                return loadResult != null ? DrawableHelper.wrap((BitmapPool) bitmapPool, (Drawable) ((ResourceFuture) loadResult).get(), width, height) : null;
            default:
                InputStream inputStream = (InputStream) model;
                RecyclableBufferedStream bufferedStream;
                boolean ownsStream;
                // A stream that is already of the buffered type is reused and left for its owner
                // to release. Any other stream gets a new buffer made here from the array pool,
                // released after decoding.
                if (inputStream instanceof RecyclableBufferedStream) {
                    bufferedStream = (RecyclableBufferedStream) inputStream;
                    ownsStream = false;
                } else {
                    bufferedStream = new RecyclableBufferedStream(inputStream, (ArrayPool) bitmapPool);
                    ownsStream = true;
                }

                ArrayDeque deque = StreamParser.pool;
                StreamParser parser;
                StreamParser streamParser;
                // The parser pool is shared, so polling is done under its lock. An empty pool
                // yields null, and a new parser is created instead.
                synchronized (deque) {
                    streamParser = (StreamParser) deque.poll();
                }

                if (streamParser == null) {
                    streamParser = new StreamParser();
                }

                parser = streamParser;
                streamParser.source = bufferedStream;
                ParserWrapper parserWrapper = new ParserWrapper(streamParser);
                Input input = new Input(13, bufferedStream, streamParser);

                ResourceResult bitmapResult;
                try {
                    bitmapResult =  ((ResourceDecoder) decoder)
                            .decode(parserWrapper, width, height, options, input);
                } finally {
                    parser.release();
                    if (ownsStream) {
                        bufferedStream.release();
                    }
                }
                return bitmapResult;
        }
    }

    @Override
    public final boolean handles(Object model, Options options) throws IOException {
        switch (kind) {
            case 0:
                return ((ModelLoader)decoder).handles(model, options);
            case 1:
                Uri uri = (Uri) model;
                // Only Uris with the android.resource scheme are accepted; a content Uri, or one
                // with no scheme, returns false.
                return "android.resource".equals(uri.getScheme());
        }
        // For any other kind, every stream model is accepted.
        InputStream inputStream = (InputStream) model;
        return true;
    }

}
