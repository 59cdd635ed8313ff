/*
 * Combines a source key and a load signature into one key whose equality and hash cover both
 * parts, so two such keys with the same source but different signatures are never equal.
 */
package unnamed;

/** The cache key of source data: the source's key with the load's signature. */
public final class DataCacheKey implements Key {
    public final Key sourceKey;
    public final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DataCacheKey)) {
            return false;
        }
        DataCacheKey key = (DataCacheKey) other;
        // A null sourceKey throws here, while signature may be null and then matches only null.
        return sourceKey.equals(key.sourceKey) && java.util.Objects.equals(signature, key.signature);
    }

    @Override
    public int hashCode() {
        return sourceKey.hashCode() * 31 + java.util.Objects.hashCode(signature);
    }

    @Override
    public String toString() {
        return "DataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + "}";
    }
}
