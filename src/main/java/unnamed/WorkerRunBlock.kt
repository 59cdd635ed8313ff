package unnamed

import androidx.work.impl.WorkerStoppedException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class WorkerRunBlock(
    @JvmField val wrapper: WorkerWrapper,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            // runs the worker itself
            0 -> {
                return WorkerWrapper.runWorker(wrapper)
            }

            // runs the worker in its own context and turns the outcome into a resolution
            else -> {
                var resolution: WorkerResolution
                try {
                    // The worker runs under wrapper.workerContext. A stop keeps its reason from exception.j, and
                    // cancellation or any other error becomes WorkerFailed, so the step below always gets a
                    // resolution.
                    resolution = withContext(wrapper.workerContext, WorkerRunBlock(wrapper, 0)) as WorkerResolution
                } catch (exception: WorkerStoppedException) {
                    resolution = WorkerStopped(exception.j)
                } catch (exception: CancellationException) {
                    resolution = WorkerFailed()
                } catch (exception: Throwable) {
                    RequestConfig.get().error(WorkerWrapperTag.TAG, "Unexpected error in WorkerWrapper", exception)
                    resolution = WorkerFailed()
                }
                return wrapper.database.n(WorkerWrapperDatabaseTask(3, resolution, wrapper))
            }
        }
    }
}
