/*
 * Immutable value holding five storage limits for an event store, with DEFAULT supplying one
 * preset. equals, hashCode and toString are all built from the same five fields in the same order,
 * so two configs with equal fields are interchangeable.
 */
package unnamed;

public final class EventStoreConfig {
  /**
   * 10485760 is 10 × 1024 × 1024 bytes and 81920 is 80 × 1024 bytes; loads come in batches of 200,
   * and the critical-section wait is 10000 ms.
   */
  public static final EventStoreConfig DEFAULT =
      new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;
  public EventStoreConfig(
      long maxStorageSizeInBytes,
      int loadBatchSize,
      int criticalSectionEnterTimeoutMs,
      long eventCleanUpAge,
      int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventStoreConfig) {
      EventStoreConfig that = (EventStoreConfig) o;
      // Every field must match exactly; the two longs are compared as whole 64-bit values.
      return this.maxStorageSizeInBytes == that.maxStorageSizeInBytes
          && this.loadBatchSize == that.loadBatchSize
          && this.criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs
          && this.eventCleanUpAge == that.eventCleanUpAge
          && this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow;
    }
    return false;
  }
  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each long is folded into an int by XOR-ing its high and low 32 bits, as Long.hashCode does.
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing, so configs that are equal
    // under equals always hash equal.
    h$ ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
    h$ *= 1000003;
    h$ ^= loadBatchSize;
    h$ *= 1000003;
    h$ ^= criticalSectionEnterTimeoutMs;
    h$ *= 1000003;
    h$ ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
    h$ *= 1000003;
    h$ ^= maxBlobByteSizePerRow;
    return h$;
  }
  @Override
  public final String toString() {
    // ConfigEditor.format receives the builder with the last label already appended, together with
    // the last value and the closing brace.
    return ConfigEditor.format(
        new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=")
            .append(maxStorageSizeInBytes)
            .append(", loadBatchSize=")
            .append(loadBatchSize)
            .append(", criticalSectionEnterTimeoutMs=")
            .append(criticalSectionEnterTimeoutMs)
            .append(", eventCleanUpAge=")
            .append(eventCleanUpAge)
            .append(", maxBlobByteSizePerRow="),
        maxBlobByteSizePerRow,
        "}");
  }
}
