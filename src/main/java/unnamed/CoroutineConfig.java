/*
 * Collects several groups of static helpers: a cached lifecycle scope per owner, request checks
 * for the reader, coroutine context algebra built on the nested Combined class, a bounded system
 * property reader, and two binary readers. The parcel readers frame each field by a header int:
 * readFieldSize gives its size, a size of 0 reads as null, and after reading, the position is
 * moved to the field's end. The byte array readers return the next position and leave the decoded
 * value, or object, in a ParseContext that the caller reads right after each call.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/** Coroutine context operations: combining contexts, and finding or removing an element by key. */
public final class CoroutineConfig {
    private CoroutineConfig() {}

    // ---- coroutine contexts

    private static final Map<LifecycleHost, LaunchScope> LIFECYCLE_SCOPES = new WeakHashMap<>();

    /**
     * The coroutine scope of a lifecycle owner, made once: a supervisor job on the main thread
     * that is cancelled when the owner is destroyed.
     */
    public static synchronized LaunchScope lifecycleScope(LifecycleHost owner) {
        LaunchScope scope = LIFECYCLE_SCOPES.get(owner);
        if (scope != null) {
            return scope;
        }
        // Combining the job with the main dispatcher puts the dispatcher last, where lookups by
        // key find it first.
        ScopeJob job = new ScopeJob();
        scope = new CoroutineScopeImpl(job.plus(CoroutineDispatchers.MAIN));
        LIFECYCLE_SCOPES.put(owner, scope);
        LifecycleRegistry lifecycle = owner.getLifecycle();
        // An owner that is already destroyed gets a scope whose job is cancelled at once; it is
        // still cached and returned.
        if (lifecycle.state == LifecycleState.DESTROYED) {
            job.cancel(null);
        } else {
            lifecycle.addObserver((LifecycleEventListener) (host, event) -> {
                if (event == LifecycleEvent.ON_DESTROY) {
                    job.cancel(null);
                }
            });
        }
        return scope;
    }

    /**
     * Whether a request may run for callback: the reader is initialized (unless skipInitCheck) and
     * no argument is null. Otherwise callback gets action 4 with the error, and false comes back.
     */
    public static boolean canProcess(ResultCallback3 callback, boolean skipInitCheck, Object... args) {
        return DataStoreOps.validate(callback, skipInitCheck, args);
    }

    /**
     * Whether the scanner's scenario is one the reader lists. Otherwise callback, when there is
     * one, gets action 4 with the error, and false comes back.
     */
    public static boolean isScenarioValid(ResultCallback3 callback) {
        String scenario = com.ralnevio.documentreader.api.DocumentReaderImpl.getInstance().scanSettings.getScenario();
        if (scenario != null && SdkUtils.findByName(scenario) != null) {
            return true;
        }
        if (callback != null) {
            callback.onCompleted(4, null, new com.ralnevio.documentreader.api.errors.DocumentReaderException(400, "Scenario is invalid"));
        }
        return false;
    }

    /** Whether the job has completed, normally or not. */
    public static boolean isCompleted(CancellableJob job) {
        // A job of any type other than JobSupport always counts as not completed.
        return job instanceof JobSupport && ((JobSupport) job).isCompleted();
    }

    /**
     * Koin's view-model lookup: the model kept in store under the default key of its class, got
     * from the Koin root scope and kept there the first time.
     */
    public static Object resolveViewModel(KClassImpl modelClass, Qualifier store, CreationExtras extras, Object parameters) {
        // The key follows the AndroidX default key format, so a model kept by the platform's
        // provider under that key is found here too.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getQualifiedName();
        Object viewModel = store.get(key);
        // A missing entry is null and so fails the instance check, as does an entry of another
        // class; either way the Koin instance replaces it in store.
        if (!modelClass.isInstance(viewModel)) {
            viewModel = ActivityWrapper.koinGet(modelClass.getJClass());
            store.put(key, viewModel);
        }
        return viewModel;
    }

    /** A scope context: the dispatcher plus the job. */
    public static ParentContext createScope(ParentContext dispatcher, ParentContext job) {
        return dispatcher.plus(job);
    }

    @SuppressWarnings("unchecked")
    public static <E> E getElement(ContextElement element, DataStoreKey key) {
        // Keys are compared by identity, so a single element answers only for its own key object.
        return element.getKey() == key ? (E) element : null;
    }

    public static ParentContext removeKey(ContextElement element, DataStoreKey key) {
        // Removing a lone element's key leaves the empty context; any other key leaves the element
        // as it is.
        return element.getKey() == key ? Dispatchers.EMPTY : element;
    }

    /** context plus other: other's elements replace those with the same key; the dispatcher stays last. */
    public static ParentContext combine(ParentContext context, ParentContext other) {
        // Adding the empty context changes nothing, so the same object comes back.
        if (other == Dispatchers.EMPTY) {
            return context;
        }
        // other's elements are folded in from left to right onto context, each one first removing
        // any element of the same key from the accumulated context.
        return (ParentContext) other.fold(context, (acc, item) -> {
            ContextElement element = (ContextElement) item;
            ParentContext removed = ((ParentContext) acc).minusKey(element.getKey());
            if (removed == Dispatchers.EMPTY) {
                return element;
            }
            // The interceptor is kept as the last element. Example: context [Job, Main] plus other
            // [Name] removes nothing, finds Main, leaves [Job] on the left, and builds [Job, Name,
            // Main].
            ContextElement interceptor = removed.get(Defaults.INTERCEPTOR);
            if (interceptor == null) {
                return new Combined(removed, element);
            }
            ParentContext left = removed.minusKey(Defaults.INTERCEPTOR);
            // When the interceptor was the only thing left, the result is just the new element
            // followed by it.
            return left == Dispatchers.EMPTY ? new Combined(element, interceptor)
                    : new Combined(new Combined(left, element), interceptor);
        });
    }

    /** Two or more elements: the left part and the last element. */
    static final class Combined implements CoroutineContextBase, CoroutineContextSet {
        final ParentContext left;
        final ContextElement element;

        Combined(ParentContext left, ContextElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public <E> E get(DataStoreKey key) {
            // Walks left iteratively while the left part is another Combined, so long chains do
            // not recurse, and asks a plain element on the left directly at the end.
            Combined current = this;
            while (true) {
                E found = current.element.get(key);
                if (found != null) {
                    return found;
                }
                if (current.left instanceof Combined) {
                    current = (Combined) current.left;
                } else {
                    return current.left.get(key);
                }
            }
        }

        @Override
        public Object fold(Object initial, SuspendFunction2 operation) {
            // Folds the left part first, so operation sees elements in left-to-right order.
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public ParentContext plus(ParentContext context) {
            return combine(this, context);
        }

        /**
         * Returns this unchanged when no element has the key, so callers can tell by identity that
         * nothing was removed.
         */
        @Override
        public ParentContext minusKey(DataStoreKey key) {
            // The last element matches, so the result is simply everything before it.
            if (element.get(key) != null) {
                return left;
            }
            ParentContext newLeft = left.minusKey(key);
            if (newLeft == left) {
                return this;
            }
            // If removing the key empties the left part, only the last element remains and no
            // Combined is needed.
            return newLeft == Dispatchers.EMPTY ? element : new Combined(newLeft, element);
        }

        /**
         * Equal only to another Combined with the same elements in the same order, so [a, b] and
         * [b, a] differ.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof Combined && elements().equals(((Combined) other).elements());
        }

        @Override
        public int hashCode() {
            return elements().hashCode();
        }

        private ArrayList<Object> elements() {
            ArrayList<Object> list = new ArrayList<>();
            // The fold's accumulator is ignored; items are gathered into the list in left-to-right
            // order.
            fold(null, (acc, item) -> list.add(item));
            return list;
        }

        @Override
        public String toString() {
            // The separator is added only after the opening bracket, giving "[a, b]".
            StringBuilder text = new StringBuilder("[");
            for (Object item : elements()) {
                if (text.length() > 1) {
                    text.append(", ");
                }
                text.append(item);
            }
            return text.append("]").toString();
        }
    }

    // ---- system properties

    /** The long system property name, or defaultValue when unset; it must lie in [min, max]. */
    public static long getLongProperty(String name, long defaultValue, long min, long max) {
        // A SecurityException when reading the property counts the same as the property not being
        // set.
        String text;
        try {
            text = System.getProperty(name);
        } catch (SecurityException e) {
            text = null;
        }
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            // A value that is not a long fails hard rather than falling back to the default.
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        // Both bounds are inclusive: with range 1..10, "10" is returned while "0" and "11" throw.
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + "'");
        }
        return value;
    }

    // ---- safe parcels: a header int holds the field id in its low half and the size in its high
    // half, or 0xFFFF there and the size in the next int

    public static int readFieldSize(Parcel parcel, int header) {
        // Header 0x00080003 has a high half of 8, so the size is 8 and the field id is 3; a high
        // half of 0xFFFF means the size is the next int in the parcel.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    /** Reads the object header; returns the position where the object ends. */
    public static int readObjectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = readFieldSize(parcel, header);
        // Taken after the size is read, so when the size came from its own int the object starts
        // after that int.
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        // end below start catches a size large enough to wrap the int; end past dataSize would
        // read beyond the parcel.
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void checkEnd(Parcel parcel, int end) {
        // Called with the position from readObjectEnd after all fields are read; ending anywhere
        // else throws.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static void skipField(Parcel parcel, int header) {
        // Jumps over the field's payload without reading it, using the same size rule as every
        // reader.
        parcel.setDataPosition(parcel.dataPosition() + readFieldSize(parcel, header));
    }

    /**
     * Fixed-size values must declare exactly their byte count, 4 for int and float and 8 for long.
     */
    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readFieldSize(parcel, header);
        if (size != expected) {
            throw new IllegalArgumentException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static float readFloat(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static String readString(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Moves to the end the header declares, whatever the string read consumed, so the next
        // header is read from the right place; the same holds for the readers below.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readFieldSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readFieldSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readFieldSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(position + size);
        return value;
    }

    /** Reads a varint at pos into context.value and returns the position after it. */
    public static int readVarint(byte[] data, int pos, ParseContext context) throws com.google.android.gms.internal.clearcut.zzco {
        int result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= data.length) {
                throw com.google.android.gms.internal.clearcut.zzco.b();
            }
            byte b = data[pos++];
            // Only groups that start below bit 32 are kept, so bits above the int's range are
            // dropped but the bytes are still consumed.
            if (shift < 32) {
                result |= (b & 0x7f) << shift;
            }
            // A byte with the high bit clear is the last one of the varint, and it reads as
            // non-negative.
            if (b >= 0) {
                context.value = result;
                return pos;
            }
        }
        throw new com.google.android.gms.internal.clearcut.zzco("Malformed varint.");
    }

    /** Reads a length-delimited payload into context.object as an UnknownGroup. */
    public static int readGroup(byte[] data, int pos, ParseContext context) throws com.google.android.gms.internal.clearcut.zzco {
        pos = readVarint(data, pos, context);
        int length = context.value;
        // A negative length or one that runs past the array end throws before any copy.
        if (length < 0 || pos + length > data.length) {
            throw com.google.android.gms.internal.clearcut.zzco.b();
        }
        byte[] bytes = new byte[length];
        System.arraycopy(data, pos, bytes, 0, length);
        context.object = new UnknownGroup(bytes);
        return pos + length;
    }

    /** Reads a length-delimited field and keeps it under its tag in the unknown fields. */
    public static int readLengthDelimited(int tag, byte[] data, int pos, int limit, UnknownFields fields, ParseContext context) throws com.google.android.gms.internal.clearcut.zzco {
        pos = readGroup(data, pos, context);
        // The group may fit in data yet still run past this message's limit, which is rejected
        // too.
        if (pos > limit) {
            throw com.google.android.gms.internal.clearcut.zzco.b();
        }
        fields.storeField(tag, context.object);
        return pos;
    }

    /** Skips the value of a field of the tag's wire type. */
    public static int skipField(int tag, byte[] data, int pos, int limit, ParseContext context) throws com.google.android.gms.internal.clearcut.zzco {
        // The low three bits of a tag are the wire type: 0 varint, 1 eight bytes, 2
        // length-delimited, 3 group start, 5 four bytes.
        switch (tag & 7) {
            case 0:
                return readVarint(data, pos, context);
            case 1:
                pos += 8;
                break;
            case 2:
                pos = readVarint(data, pos, context);
                pos += context.value;
                break;
            case 3: {
                // The matching end tag has the same field number with wire type 4, e.g. start tag
                // 11 (field 1) ends at tag 12.
                int end = (tag & ~7) | 4;
                // Nested fields are skipped one by one, recursing for inner groups, until the end
                // tag shows up; reaching limit first throws.
                while (pos < limit) {
                    pos = readVarint(data, pos, context);
                    int inner = context.value;
                    if (inner == end) {
                        return pos;
                    }
                    pos = skipField(inner, data, pos, limit, context);
                }
                throw com.google.android.gms.internal.clearcut.zzco.b();
            }
            case 5:
                pos += 4;
                break;
            default:
                throw new com.google.android.gms.internal.clearcut.zzco("Invalid wire type.");
        }
        // Fixed-width and length-delimited skips are checked against limit after the position
        // moves.
        if (pos > limit) {
            throw com.google.android.gms.internal.clearcut.zzco.b();
        }
        return pos;
    }
}
