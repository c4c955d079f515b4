/*
 * Starts the app's services in-process for tests. It seeds downloads.json in a temporary data
 * folder, serves file contents from a loopback HTTP server on a free port, and points the
 * dalnovo.dataDir system property at the folder. It then starts Koin and AppServices. close
 * reverses this: it cancels the app's coroutine scope and waits for it, stops Koin and the server,
 * and deletes the folder. Koin's global context and the system property are shared, so only one
 * TestApp can be open at a time.
 */
package com.dalnovo.desktop

import com.dalnovo.desktop.utils.singleInstance.SingleInstanceManager
import com.sun.net.httpserver.HttpServer
import ir.amirab.downloader.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.net.InetSocketAddress
import java.net.InetAddress
import java.nio.file.Files
import java.nio.file.Path
import java.util.Collections
import kotlin.io.path.createDirectories
import kotlin.io.path.writeText

/**
 * The app as its start wires it, on a temporary data folder that lists [downloads], with files served
 * over HTTP on loopback from [served] (path to bytes); [rangeRequests] answers Range requests with 206.
 */
class TestApp(
    downloads: (baseUrl: String, folder: Path) -> List<DownloadItem>,
    private val served: Map<String, ByteArray> = emptyMap(),
    private val rangeRequests: Boolean = true,
) : AutoCloseable {
    val dataDir: Path = Files.createTempDirectory("dalnovo-test")
    val folder: Path = dataDir.resolve("files").createDirectories()
    /**
     * Synchronized because the server's handler thread adds to the list while the test thread
     * reads it. A null entry records a request with no Range header.
     */
    val requestedRanges: MutableList<String?> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 lets the system pick a free port, which init reads back for the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = served.getValue(exchange.requestURI.path)
            // Recorded before the rangeRequests check, so tests see what the client asked for even
            // when the server ignores it.
            requestedRanges += exchange.requestHeaders.getFirst("Range")
            val start = exchange.requestHeaders.getFirst("Range")
                ?.takeIf { rangeRequests }
                ?.removePrefix("bytes=")?.removeSuffix("-")?.toInt()
            val sent = body.copyOfRange(start ?: 0, body.size)
            // Sends either 206 with the tail or 200 with the whole body. The length header is the
            // exact byte count sent.
            exchange.sendResponseHeaders(if (start != null) 206 else 200, sent.size.toLong())
            exchange.responseBody.use { it.write(sent) }
        }
        start()
    }

    init {
        val baseUrl = "http://${server.address.hostString}:${server.address.port}"
        // Written before Koin starts, so the app's download list reads these items when it first
        // loads.
        dataDir.resolve("downloads.json").writeText(Json.encodeToString(downloads(baseUrl, folder)))
        System.setProperty("dalnovo.dataDir", dataDir.toString())
        startKoin { modules(appModule(appDataDir)) }
        AppServices().start(SingleInstanceManager.get())
    }

    override fun close() {
        // Cancelled and joined first, so no download coroutine is still writing into dataDir when
        // the folder is deleted below.
        runBlocking { GlobalContext.get().get<CoroutineScope>().coroutineContext.job.cancelAndJoin() }
        stopKoin()
        server.stop(0)
        dataDir.toFile().deleteRecursively()
    }
}
