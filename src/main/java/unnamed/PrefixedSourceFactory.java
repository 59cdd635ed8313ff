/*
 * Holds a key and a single ImageConfig(16) made once; each create() builds a new PrefixedSource
 * over that same key and buffer.
 */
package unnamed;

import androidx.annotation.NonNull;

public class PrefixedSourceFactory extends Executor2 {

    @NonNull
    public final String key;

    @NonNull
    public final ImageConfig buffer;

    public PrefixedSourceFactory(@NonNull final String key) {
        this.key = key;
        this.buffer = new ImageConfig(16);
    }

    public final Processor create() {
        // Every source created here shares the one buffer.
        return new PrefixedSource(key, buffer, 1);
    }
}
