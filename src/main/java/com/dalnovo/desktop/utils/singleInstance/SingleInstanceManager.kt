/*
 * Keeps one running instance per data folder through a Unix socket file. A probe connection tells
 * whether an instance is listening. The running app serves IPC requests on the socket inside its
 * coroutine scope, one child coroutine per connection. Cancelling that scope interrupts the
 * blocking accept and read calls, which ends the loops.
 */
package com.dalnovo.desktop.utils.singleInstance

import com.dalnovo.desktop.appDataDir
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.serialization.json.Json
import java.io.IOException
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.deleteIfExists

/**
 * One running instance per data folder: it listens on [socketFile], and the command line reaches it
 * there.
 */
class SingleInstanceManager(private val socketFile: Path) {
    /**
     * Only a live listener accepts the connection. A missing file, or one left by an instance that
     * is gone, throws an IOException and gives false.
     */
    fun isAppRunning(): Boolean = try {
        // The server accepts this probe connection; its serve reads end of stream at once and
        // closes it.
        SocketChannel.open(UnixDomainSocketAddress.of(socketFile)).close()
        true
    } catch (e: IOException) {
        false
    }

    fun awokenAppIPCService() = AppIPCClient(socketFile)

    /**
     * Serves [service] on the socket file until [scope] ends. Call it only when [isAppRunning] is
     * false: a socket file left by an instance that is gone is replaced.
     */
    fun startServer(scope: CoroutineScope, service: AppIPCService) {
        socketFile.parent.createDirectories()
        // Binding to a path that already exists fails, so any old socket file is removed first.
        socketFile.deleteIfExists()
        val server = ServerSocketChannel.open(StandardProtocolFamily.UNIX)
            .bind(UnixDomainSocketAddress.of(socketFile))
        scope.launch {
            server.use {
                while (true) {
                    // Null means the scope was cancelled during accept, which ends the loop and
                    // closes the server.
                    val channel = onSocket { server.accept() } ?: break
                    // Each connection gets its own child coroutine, so a client that stays
                    // connected does not block the next accept.
                    launch { onSocket { serve(channel, service) } }
                }
            }
        }
    }

    /**
     * Runs blocking socket work that ending [startServer]'s scope interrupts; the interrupt closes the
     * socket, and the work ends with null.
     */
    private suspend fun <T> onSocket(block: () -> T): T? = try {
        // runInterruptible interrupts the blocking thread on cancellation. The channel then closes
        // and throws ClosedByInterruptException, which becomes null here; other errors still
        // propagate.
        runInterruptible(block = block)
    } catch (e: ClosedByInterruptException) {
        null
    }

    private fun serve(channel: SocketChannel, service: AppIPCService) = channel.use {
        val reader = Channels.newReader(channel, Charsets.UTF_8).buffered()
        val writer = Channels.newWriter(channel, Charsets.UTF_8)
        while (true) {
            val line = reader.readLine() ?: break
            // A line that fails to decode, or a service call that throws, becomes an error reply;
            // the connection stays open for the next line.
            val answer = try {
                when (val request = Json.decodeFromString(IPCRequest.serializer(), line)) {
                    is IPCRequest.Remove -> service.removeDownload(request.ids, request.removeFiles)
                    is IPCRequest.Resume -> service.resumeDownload(request.ids)
                }
                IPC_OK
            } catch (e: Exception) {
                "The app could not do it: ${e.message}"
            }
            // Every request gets exactly one reply line, flushed so that the client's readLine
            // returns.
            writer.write(answer + "\n")
            writer.flush()
        }
    }

    companion object {
        /**
         * The socket lives in the data folder, so each dalnovo.dataDir has its own instance.
         */
        fun get() = SingleInstanceManager(appDataDir.resolve("instance.sock"))
    }
}
