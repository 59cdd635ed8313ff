package unnamed

import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a scan into its folder under ScanResults: result.json with the results and image.png with
 * the document image (or the captured face when there is none).
 */
class SaveScanFilesTask(
    val dirPath: String,
    val pageResult: PageResult2,
    val results: DocumentData,
    val completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        results.rawJson?.let { File(dirPath, "result.json").writeText(it) }
        val image = results.getImage(207, -1) ?: pageResult.bitmap ?: return
        FileOutputStream(File(dirPath, "image.png")).use {
            image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
