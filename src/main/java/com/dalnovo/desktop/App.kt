/*
 * Builds the Koin module of the app's shared services and starts the background work of a running
 * instance. appModule keeps one scope, download manager, download system, default categories and
 * category manager, and keeps the download and category lists as JSON files in the data folder.
 * AppServices takes its services from Koin, so startKoin with this module must run before it is
 * built. Its start links download removals to the category lists and opens the single-instance
 * server, which carries out remove and resume requests from the command line.
 */
package com.dalnovo.desktop

import com.dalnovo.desktop.utils.singleInstance.AppIPCService
import com.dalnovo.desktop.utils.singleInstance.SingleInstanceManager
import com.dalnovo.shared.util.DownloadSystem
import com.dalnovo.shared.util.category.CategoryManager
import com.dalnovo.shared.util.category.DefaultCategories
import ir.amirab.downloader.DownloadManager
import ir.amirab.downloader.DownloadManagerEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.dsl.module
import java.nio.file.Path
import kotlin.io.path.Path

/**
 * The app's data folder: the `dalnovo.dataDir` system property, else `.dalnovo` in the user's home.
 */
val appDataDir: Path
    get() = System.getProperty("dalnovo.dataDir")?.let(::Path)
        ?: Path(System.getProperty("user.home"), ".dalnovo")

/**
 * Each single is built once, on first use; get() fills a constructor argument from another binding
 * in this module.
 */
fun appModule(dataDir: Path) = module {
    // SupervisorJob keeps one failing child from cancelling the other coroutines in the scope; IO
    // threads suit the blocking socket work.
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    single { DownloadManager(dataDir.resolve("downloads.json"), get()) }
    single { DownloadSystem(get()) }
    single { DefaultCategories() }
    // Here get() supplies the DefaultCategories single, which fills the file when there is none.
    single { CategoryManager(dataDir.resolve("categories.json"), get()) }
}

/**
 * The instance's services, resolved from Koin: it keeps the categories in step with the download
 * list and serves the command line.
 */
class AppServices : KoinComponent {
    /**
     * The as casts and the !! throw while AppServices is being built if a lookup returns another
     * type or null.
     */
    private val scope = CoroutineScopeLookup(this, null, null)() as CoroutineScope
    private val downloadSystem = DownloadSystemLookup(this, null, null)() as DownloadSystem
    private val categoryManager = CategoryManagerProvider(this, null, null)()!!

    fun start(singleInstance: SingleInstanceManager) {
        // UNDISPATCHED runs the collector on the calling thread until it first suspends, so
        // collection begins before the IPC server is opened.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each collected OnJobRemoved event drops its downloadId from every category, so no
            // category keeps the id of a removed download.
            FilterIsInstanceFlow<DownloadManagerEvents.OnJobRemoved>(downloadSystem.downloadManager.listOfJobsEvents)
                .collect { categoryManager.removeItemInAllCategories(listOf(it.downloadId)) }
        }
        // Each IPC request runs its action once for every id it lists, in order.
        singleInstance.startServer(scope, object : AppIPCService {
            override fun removeDownload(ids: List<Long>, removeFiles: Boolean) =
                ids.forEach { downloadSystem.removeDownload(it, removeFiles) }

            override fun resumeDownload(ids: List<Long>) = ids.forEach(downloadSystem::manualResume)
        })
    }
}
