package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A data store kept in one file: prepare reads it once and completes startup, load reads it into
 * state, fetch gives the current value (read again when asked to). data is the flow of its values
 * that collectors read.
 */
public final class DataStoreData {
    public final File file;
    public final Startup startup = new Startup();
    public final State state = new State();
    public FlowCollector data;

    /** Completes once the store has been read for the first time. */
    public static final class Startup {
        public Awaitable deferred;
    }

    /** The store's current value: a Data, or a ThrowableResult when reading failed. */
    public static final class State {
        public volatile OperationResult value;

        public OperationResult current() {
            return value;
        }
    }

    /** The bytes of the file. */
    public static final class Data extends OperationResult {
        public final byte[] bytes;

        public Data(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    public DataStoreData(File file) {
        this.file = file;
    }

    public final DataStoreData dataStore() {
        return this;
    }

    public static Object prepare(DataStoreData owner, Continuation continuation) throws IOException {
        owner.load(continuation);
        owner.startup.deferred = waiting -> KotlinUnit.INSTANCE;
        return KotlinUnit.INSTANCE;
    }

    /** Reads the file into state; a missing file is an empty store. */
    public final Object load(Continuation continuation) throws IOException {
        byte[] bytes = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
        state.value = new Data(bytes);
        return KotlinUnit.INSTANCE;
    }

    public static Object fetch(DataStoreData owner, boolean reload, Continuation continuation) throws IOException {
        if (reload || !(owner.state.current() instanceof Data)) {
            owner.load(continuation);
        }
        return owner.state.current();
    }
}
