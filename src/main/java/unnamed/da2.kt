package unnamed

import androidx.work.impl.WorkerStoppedException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class da2(
    @JvmField val l: ga2,
    @JvmField val j: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (j) {
            // runs the worker itself
            0 -> {
                return ga2.a(l)
            }

            // runs the worker in its own context and turns the outcome into a resolution
            else -> {
                var resolution: ca2
                try {
                    // The worker runs under l.m. A stop keeps its reason from exception.j, and
                    // cancellation or any other error becomes z92, so the step below always gets a
                    // resolution.
                    resolution = withContext(l.m, da2(l, 0)) as ca2
                } catch (exception: WorkerStoppedException) {
                    resolution = ba2(exception.j)
                } catch (exception: CancellationException) {
                    resolution = z92()
                } catch (exception: Throwable) {
                    RequestConfig.get().error(ha2.a, "Unexpected error in WorkerWrapper", exception)
                    resolution = z92()
                }
                return l.h.n(lq(3, resolution, l))
            }
        }
    }
}
