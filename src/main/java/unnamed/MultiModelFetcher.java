/*
 * Finds a disk-cached file for one of several keys and starts loading it through the first model
 * loader that can handle it. hasNext looks the keys up in order under each key plus the options'
 * signature, gets the loaders registered for a file it finds and tries them in turn. sourceIndex,
 * loaderIndex and modelLoaders persist between calls, so the search resumes where it stopped. The
 * started fetcher calls back into this object, which forwards to the callback with the key that
 * produced the file.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class MultiModelFetcher implements DataFetcher, DataFetcherCallback {
   public final FetcherCallback callback;
   /**
    * Starts at -1 so the first pre-increment in hasNext selects key 0.
    */
   public int sourceIndex = -1;
   public List modelLoaders;
   public volatile LoadData loadData;
   public int loaderIndex;
   public Key currentKey;
   public File cacheFile;
   public final LoadOptions options;
   public final List keys;

   public MultiModelFetcher(List keys, LoadOptions options, FetcherCallback callback) {
      this.keys = keys;
      this.options = options;
      this.callback = callback;
   }

   @Override
   public final boolean hasNext() {
      while (true) {
         if (this.modelLoaders != null && this.loaderIndex < this.modelLoaders.size()) {
            this.loadData = null;
            boolean started = false;

            while (!started && this.loaderIndex < this.modelLoaders.size()) {
               ModelLoader modelLoader = (ModelLoader) this.modelLoaders.get(this.loaderIndex++);
               File file = this.cacheFile;
               LoadOptions options = this.options;
               try {
                  this.loadData = modelLoader.buildLoadData(file, options.width, options.height, options.options);
               } catch (java.io.IOException e) {
                  this.loadData = null;
               }
               if (this.loadData != null && this.options.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                  this.loadData.fetcher.loadData(this.options.priority, this);
                  started = true;
               }
            }

            return started;
         }

         if (++this.sourceIndex >= this.keys.size()) {
            return false;
         }

         Key key = (Key) this.keys.get(this.sourceIndex);
         DataCacheKey sourceId = new DataCacheKey(key, this.options.signature);
         File file = this.options.diskCacheProvider.getDiskCache().get(sourceId);
         this.cacheFile = file;
         if (file != null) {
            this.currentKey = key;
            this.modelLoaders = this.options.registry.loaderRegistry.getModelLoaders(file);
            this.loaderIndex = 0;
         }
      }
   }

   @Override
   public final void cancel() {
      // The volatile field is read once, so hasNext clearing it cannot cause a null dereference
      // after the check.
      LoadData localLoadData = this.loadData;
      if (localLoadData != null) {
         localLoadData.fetcher.cancel();
      }
   }

   @Override
   public final void onLoadFailed(Exception e) {
      this.callback.onDataFetcherFailed(this.currentKey, e, this.loadData.fetcher, 3);
   }

   @Override
   public final void onDataReady(Object data) {
      this.callback.onDataFetcherReady(this.currentKey, data, this.loadData.fetcher, 3, this.currentKey);
   }
}
