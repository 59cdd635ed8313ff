package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Saves a scan into its folder under ScanResults with the app's two save tasks (DocumentPageTask 1
 * and 2), side by side: result.json with the results (an existing one is kept) and image.png with
 * the document image scaled to 500 px on its longer side.
 */
class SaveScanFilesTask(
    val dirPath: String,
    val pageResult: PageResult2,
    val results: DocumentData,
    val completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { DocumentPageTask(dirPath, pageResult, null, 1).invokeSuspend(KotlinUnit.INSTANCE) }
        scope.launch { DocumentPageTask(results, dirPath, null, 2).invokeSuspend(KotlinUnit.INSTANCE) }
    }
}
