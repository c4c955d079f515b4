/*
 * Manages a download list that is saved to a file, and runs the transfers for it. Every change
 * goes through JsonListFile.update, which writes the file and updates the downloads flow. Running
 * transfers are coroutines kept in jobs by id, so resume can skip an active one and deleteDownload
 * can cancel it. A transfer runs download as blocking code through runInterruptible, then records
 * Completed or Error. Removals are announced on listOfJobsEvents.
 */
package ir.amirab.downloader

import ir.amirab.util.JsonListFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.serialization.Serializable
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardOpenOption
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.path.createDirectories
import kotlin.io.path.deleteIfExists
import kotlin.io.path.exists
import kotlin.io.path.fileSize

/**
 * Serializable so that each item's status is saved in the list file and read back on start.
 */
@Serializable
enum class DownloadStatus { Added, Downloading, Completed, Error }

/**
 * One entry of the download list: the file [name] in [folder] is fetched from [link].
 */
@Serializable
data class DownloadItem(
    val id: Long,
    val link: String,
    val folder: String,
    val name: String,
    val status: DownloadStatus = DownloadStatus.Added,
) {
    fun file(): Path = Path.of(folder, name)
}

sealed interface DownloadManagerEvents {
    data class OnJobRemoved(val downloadId: Long) : DownloadManagerEvents
}

/**
 * Keeps the download list in [listFile] (a JSON array of [DownloadItem]), writing it back after each
 * change, and runs the downloads in [scope].
 */
class DownloadManager(
    listFile: Path,
    private val scope: CoroutineScope,
) {
    /**
     * A missing file starts an empty list. The file is read only here, so later edits to it on
     * disk are not seen.
     */
    private val list = JsonListFile(listFile, DownloadItem.serializer()) { emptyList() }
    val downloads: StateFlow<List<DownloadItem>> = list.flow

    /**
     * When collectors are slow, tryEmit can buffer up to 64 events. Past that it returns false and
     * the event is not sent.
     */
    private val _listOfJobsEvents = MutableSharedFlow<DownloadManagerEvents>(extraBufferCapacity = 64)
    val listOfJobsEvents: SharedFlow<DownloadManagerEvents> = _listOfJobsEvents.asSharedFlow()

    /**
     * A finished job stays in the map until its id is deleted or resumed again. resume's isActive
     * check ignores such finished jobs.
     */
    private val jobs = ConcurrentHashMap<Long, Job>()

    fun deleteDownload(id: Long, alsoRemoveFile: Boolean) {
        val item = downloads.value.find { it.id == id } ?: return
        // Cancelling first stops the transfer before its file is deleted. The cancelled job throws
        // CancellationException, which the IOException catch does not take, so that job never sets
        // a status.
        jobs.remove(id)?.cancel()
        if (alsoRemoveFile) item.file().deleteIfExists()
        list.update { items -> items.filter { it.id != id } }
        // Emitted after the list change, so a listener that reads downloads already sees the item
        // gone.
        _listOfJobsEvents.tryEmit(DownloadManagerEvents.OnJobRemoved(id))
    }

    /**
     * Downloads the item, continuing from the size of a partial file; does nothing while it downloads.
     */
    fun resume(id: Long) {
        val item = downloads.value.find { it.id == id } ?: return
        // A job that completed or failed is no longer active, so resuming after Completed or Error
        // starts a new transfer.
        if (jobs[id]?.isActive == true) return
        // The status is set before the launch, so the list shows Downloading even before the
        // coroutine runs.
        setStatus(id, DownloadStatus.Downloading)
        jobs[id] = scope.launch {
            val status = try {
                // runInterruptible turns a cancellation of the job into a thread interrupt of the
                // blocking copy.
                runInterruptible { download(item) }
                DownloadStatus.Completed
            } catch (e: IOException) {
                DownloadStatus.Error
            }
            setStatus(id, status)
        }
    }

    private fun download(item: DownloadItem) {
        val file = item.file()
        file.parent.createDirectories()
        // The existing file size is the resume offset. A 50,000-byte partial file asks for
        // bytes=50000-, while a missing or empty file sends no Range header.
        val start = if (file.exists()) file.fileSize() else 0L
        val connection = URI(item.link).toURL().openConnection() as HttpURLConnection
        if (start > 0) connection.setRequestProperty("Range", "bytes=$start-")
        // 206 sends the rest of the file; 200 sends all of it, so the file starts over.
        val mode = when (connection.responseCode) {
            HttpURLConnection.HTTP_PARTIAL -> StandardOpenOption.APPEND
            HttpURLConnection.HTTP_OK -> StandardOpenOption.TRUNCATE_EXISTING
            else -> throw IOException("HTTP ${connection.responseCode} for ${item.link}")
        }
        // Any other status has already thrown before the file is opened, so a partial file stays
        // as it was for a later resume. CREATE covers a fresh download, where no file existed.
        connection.inputStream.use { input ->
            Files.newOutputStream(file, StandardOpenOption.CREATE, StandardOpenOption.WRITE, mode).use { input.copyTo(it) }
        }
    }

    private fun setStatus(id: Long, status: DownloadStatus) {
        // Rewrites the whole list file through update. An id that is not in the list leaves the
        // items unchanged, but the file is still written.
        list.update { items -> items.map { if (it.id == id) it.copy(status = status) else it } }
    }
}
