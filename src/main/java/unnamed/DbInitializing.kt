package unnamed

/** The database is loaded and the reader is initializing. */
object DbInitializing : DatabaseStatus {
    override fun ready() = true
}
