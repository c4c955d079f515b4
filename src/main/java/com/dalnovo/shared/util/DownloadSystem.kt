/*
 * Wraps the downloader's manager for the app: it exposes its download list and passes removal and
 * resume on by id.
 */
package com.dalnovo.shared.util

import ir.amirab.downloader.DownloadItem
import ir.amirab.downloader.DownloadManager
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's side of the downloader: the download list as the windows show it, and what the user
 * does to its items.
 */
class DownloadSystem(
    val downloadManager: DownloadManager,
) {
    /**
     * Read from the manager on every access.
     */
    val downloadListFlow: StateFlow<List<DownloadItem>> get() = downloadManager.downloads

    /**
     * alsoRemoveFile is passed through to decide whether the file is deleted as well.
     */
    fun removeDownload(id: Long, alsoRemoveFile: Boolean) = downloadManager.deleteDownload(id, alsoRemoveFile)

    fun manualResume(id: Long) = downloadManager.resume(id)
}
