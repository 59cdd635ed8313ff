/*
 * Holds the registries that an image-loading pipeline draws its encoders, model loaders, decoders,
 * transcoders and image header parsers from, and answers lookups across them. Each append or add
 * method only inserts into one registry while holding that registry's lock. getDecodePaths joins
 * the bucketed decoders with the transcoder list into DecodeRoute objects that all share the
 * CoreInfo built in the constructor. getModelLoaders builds a loader list for each model class on
 * first use and caches it until appendModelLoader clears the cache. putMetadata and build read
 * fields that the int constructor leaves null.
 */
package unnamed;

import com.bumptech.glide.Registry$NoImageHeaderParserException;
import com.bumptech.glide.Registry$NoModelLoaderAvailableException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ComponentRegistry {
    /**
     * Each registry is typed Object and cast at every use; the no-arg constructor sets all ten,
     * and the int constructor sets none.
     */
    public Object autoMetadata;
    public Object rawPayload;
    public Object decodePathFactory;
    public Object modelLoaderRegistry;
    public Object encoderList;
    public Object bucketDecoders;
    public Object resourceEncoderList;
    public Object encoderMap;
    public Object resourceDecoderList;
    public Object imageHeaderParserList;

    public ComponentRegistry() {
        this.autoMetadata = new DatabaseInfo(11);
        this.rawPayload = new PathCache();
        SynchronizedPool pool = new SynchronizedPool(20);
        DataStoreKeys keys = new DataStoreKeys(((byte)0), 25);
        DataSlot slot = new DataSlot(25);
        CoreInfo listPool = new CoreInfo(pool, keys, slot, 18);
        this.decodePathFactory = listPool;
        // Input gets the same CoreInfo that decodePathFactory keeps, so loaders and every
        // DecodeRoute share one instance.
        this.modelLoaderRegistry = new Input(listPool);
        this.encoderList = new FieldList(2);
        GlaresCheckParams decoderRegistry = new GlaresCheckParams(12);
        this.bucketDecoders = decoderRegistry;
        this.resourceEncoderList = new FieldList(6);
        this.encoderMap = new ClassKeyedMap(0);
        this.resourceDecoderList = new FieldList(7);
        this.imageHeaderParserList = new FieldList(4);
        List defaultBuckets = Arrays.asList(new String[]{"Gif", "Bitmap", "BitmapDrawable"});
        ArrayList buckets = new ArrayList(defaultBuckets.size());
        buckets.addAll(defaultBuckets);
        // The final order is legacy_prepend_all, Gif, Bitmap, BitmapDrawable, legacy_append;
        // getDecodePaths collects decoders in this bucket order, so legacy_prepend_all entries
        // come first.
        buckets.add(0, "legacy_prepend_all");
        buckets.add("legacy_append");
        // Buckets registered before keep their place after the new ordering
        synchronized(decoderRegistry) {
            // Copied before the clear so earlier names survive: previous names Custom and Gif give
            // the five names above then Custom, with Gif kept once at its default place.
            ArrayList previous = new ArrayList(((ArrayList)decoderRegistry.bucketNames));
            ((ArrayList)decoderRegistry.bucketNames).clear();
            ((ArrayList)decoderRegistry.bucketNames).addAll(buckets);
            int previousCount = previous.size();
            int index;
            for(index = 0; index < previousCount; ++index) {
                Object bucket = previous.get(index);
                if(!buckets.contains(((String)bucket))) {
                    ((ArrayList)decoderRegistry.bucketNames).add(((String)bucket));
                }
            }
        }
    }

    /**
     * A repeated key overwrites the earlier value; with a null map, as after the int constructor,
     * nothing is stored and DebugLogger.fail is called.
     */
    public void putMetadata(String key, String value) {
        HashMap metadata = ((HashMap)this.autoMetadata);
        if(metadata != null) {
            metadata.put(key, value);
            return;
        }

        DebugLogger.fail("Property \"autoMetadata\" has not been set");
    }

    public void appendEncoder(Class dataClass, DataEncoder encoder) {
        FieldList registry = (FieldList) this.encoderList;
        synchronized(registry) {
            // Appended in call order, so one data class can hold several encoders.
            registry.entries.add(new EncoderEntry(dataClass, encoder));
        }
    }

    public void appendResourceEncoder(Class resourceClass, ResultEncoder encoder) {
        FieldList registry = (FieldList) this.resourceEncoderList;
        synchronized(registry) {
            registry.entries.add(new ResultEncoderEntry(resourceClass, encoder));
        }
    }

    /**
     * Clearing the loader cache under the same lock makes the next getModelLoaders rebuild;
     * without it, model classes already looked up would not see this loader.
     */
    public void appendModelLoader(Class modelClass, Class dataClass, ModelLoaderSource factory) {
        Input registry = (Input) this.modelLoaderRegistry;
        synchronized(registry) {
            ((JsScope) registry.loaderFactory).append(modelClass, dataClass, factory);
            ((ClassKeyedMap) registry.loaderCache).map.clear();
        }
    }

    public void appendBucketDecoder(String bucket, Class dataClass, Class resourceClass, DataDecoder decoder) {
        GlaresCheckParams registry = (GlaresCheckParams) this.bucketDecoders;
        synchronized(registry) {
            // Entries keep insertion order within a bucket, so decoder order depends on bucket
            // position first and call order second.
            registry.getBucket(bucket).add(new DecoderEntry(dataClass, resourceClass, decoder));
        }
    }

    public EventInternal build() {
        // Each null field adds a space and a name, e.g. only eventMillis and autoMetadata null
        // gives "Missing required properties: eventMillis autoMetadata"; then DebugLogger.fail is
        // called and null is returned.
        String missing = ((String) this.modelLoaderRegistry) == null ? " transportName" : "";
        if(((EncodedPayload) this.encoderMap) == null) {
            missing += " encodedPayload";
        }

        if(((Long) this.resourceDecoderList) == null) {
            missing += " eventMillis";
        }

        if(((Long) this.imageHeaderParserList) == null) {
            missing += " uptimeMillis";
        }

        if(((HashMap) this.autoMetadata) == null) {
            missing += " autoMetadata";
        }

        if(missing.isEmpty()) {
            return new EventInternal(((String) this.modelLoaderRegistry), ((Integer) this.bucketDecoders), ((EncodedPayload) this.encoderMap), ((Long) this.resourceDecoderList), ((Long) this.imageHeaderParserList), ((HashMap) this.autoMetadata), ((Integer) this.resourceEncoderList), ((String) this.encoderList), ((byte[]) this.rawPayload), ((byte[]) this.decodePathFactory));
        }

        DebugLogger.fail("Missing required properties:" + missing);
        return null;
    }

    /**
     * Gives one DecodeRoute per pair of registered resource class and transcode class, e.g. two
     * resource classes each with three transcode classes give six; a pair with no matching decoder
     * still gets a route.
     */
    public ArrayList getDecodePaths(Class dataClass, Class resourceClass, Class transcodeClass) {
        ArrayList paths = new ArrayList();
        ArrayList resourceClasses = ((GlaresCheckParams) this.bucketDecoders).getResourceClasses(dataClass, resourceClass);
        int resourceCount = resourceClasses.size();
        int resourceIndex;
        for(resourceIndex = 0; resourceIndex < resourceCount; ++resourceIndex) {
            Object registeredResource = resourceClasses.get(resourceIndex);
            ArrayList transcodeClasses = ((FieldList) this.resourceDecoderList).getTranscodeClasses(((Class) registeredResource), transcodeClass);
            int transcodeCount = transcodeClasses.size();
            int transcodeIndex;
            for(transcodeIndex = 0; transcodeIndex < transcodeCount; ++transcodeIndex) {
                Object registeredTranscode = transcodeClasses.get(transcodeIndex);
                GlaresCheckParams registry = (GlaresCheckParams) this.bucketDecoders;
                ArrayList decoders;
                synchronized(registry) {
                    decoders = new ArrayList();
                    ArrayList bucketNames = (ArrayList) registry.bucketNames;
                    int bucketCount = bucketNames.size();
                    int bucketIndex;
                    for(bucketIndex = 0; bucketIndex < bucketCount; ++bucketIndex) {
                        Object bucket = bucketNames.get(bucketIndex);
                        List entries = (List) ((HashMap) registry.bucketEntries).get(((String) bucket));
                        if(entries == null) {
                            continue;
                        }

                        for(DecoderEntry entry : (List<DecoderEntry>) entries) {
                            // The entry's data class must be the request's class or a supertype of
                            // it, and its resource class the registered resource or a subtype: an
                            // entry for Object and Integer matches a String request under resource
                            // class Number.
                            if(entry.dataClass.isAssignableFrom(dataClass) && (((Class) registeredResource).isAssignableFrom(entry.resourceClass))) {
                                decoders.add(entry.decoder);
                            }
                        }
                    }
                }

                ResultTranscoder transcoder = ((FieldList) this.resourceDecoderList).getTranscoder(((Class) registeredResource), ((Class) registeredTranscode));
                paths.add(new DecodeRoute(dataClass, ((Class) registeredResource), ((Class) registeredTranscode), decoders, transcoder, ((CoreInfo) this.decodePathFactory)));
            }
        }

        return paths;
    }

    public ArrayList getImageHeaderParsers() {
        FieldList registry = (FieldList) this.imageHeaderParserList;
        ArrayList parsers;
        synchronized(registry) {
            parsers = registry.entries;
        }

        // Returns the registry's own list; an empty one throws, so callers never get zero parsers.
        if(!parsers.isEmpty()) {
            return parsers;
        }

        throw new Registry$NoImageHeaderParserException("Failed to find image header parser.");
    }

    public List getModelLoaders(Object model) {
        Input registry = (Input) this.modelLoaderRegistry;
        Class modelClass = model.getClass();
        List loaders = null;
        synchronized(registry) {
            CachedLoaders cached = (CachedLoaders) ((ClassKeyedMap) registry.loaderCache).map.get(modelClass);
            if(cached != null) {
                loaders = cached.loaders;
            }

            if(loaders == null) {
                loaders = Collections.unmodifiableList(((JsScope) registry.loaderFactory).buildLoaders(modelClass));
                // If put finds an earlier CachedLoaders for this class while the lock is held, the
                // cache is treated as broken and the call aborts.
                if((((CachedLoaders) ((ClassKeyedMap) registry.loaderCache).map.put(modelClass, new CachedLoaders(loaders))) != null)) {
                    throw new IllegalStateException("Already cached loaders for model: " + modelClass);
                }
            }
        }

        int loaderCount = loaders.size();
        List filtered = Collections.EMPTY_LIST;
        // isFirstMatch is an int flag; filtered stays the shared empty list until the first loader
        // whose handles(model) is true.
        int isFirstMatch = 1;
        int index;
        for(index = 0; index < loaderCount; ++index) {
            LoaderEntry loader = (LoaderEntry) loaders.get(index);
            if(!loader.handles(model)) {
                continue;
            }

            if(isFirstMatch != 0) {
                // Reserves room for the loaders from here on: five loaders with the first match at
                // index 2 reserve 3.
                filtered = new ArrayList(loaderCount - index);
                isFirstMatch = 0;
            }

            filtered.add(loader);
        }

        if(!filtered.isEmpty()) {
            return filtered;
        }

        throw new Registry$NoModelLoaderAvailableException("Failed to find any ModelLoaders for model: " + model);
    }

    public void addEncodeStrategy(ModelLoaderFactory factory) {
        ClassKeyedMap registry = (ClassKeyedMap) this.encoderMap;
        synchronized(registry) {
            registry.map.put(factory.getDataClass(), factory);
        }
    }

    public void addImageHeaderParser(ImageTypeParser parser) {
        FieldList registry = (FieldList) this.imageHeaderParserList;
        synchronized(registry) {
            registry.entries.add(parser);
        }
    }

    public void appendResourceTranscoder(Class resourceClass, Class transcodeClass, ResultTranscoder transcoder) {
        FieldList registry = (FieldList) this.resourceDecoderList;
        synchronized(registry) {
            // Transcoders go into resourceDecoderList, the list that getTranscodeClasses and
            // getTranscoder read in getDecodePaths.
            registry.entries.add(new TranscoderEntry(resourceClass, transcodeClass, transcoder));
        }
    }

    /**
     * Leaves every field null, the state that putMetadata and build check for.
     */
    public ComponentRegistry(int ignored) {}
}
