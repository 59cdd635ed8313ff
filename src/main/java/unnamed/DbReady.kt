package unnamed

/** The database is loaded and the reader is initialized. */
object DbReady : DatabaseStatus {
    override fun ready() = true
}
