/*
 * Defines the command line's side of the link to a running instance over a Unix domain socket. A
 * request is one line of JSON, and the reply is one line: ok, or an error text that becomes a
 * CliktError. AppIPCClient opens the connection, IPCConnection gives it the shape of
 * AppIPCService, and each call writes one request and blocks until its answer arrives. The
 * connection owns the channel until close.
 */
package com.dalnovo.desktop.utils.singleInstance

import com.github.ajalt.clikt.core.CliktError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.Closeable
import java.io.IOException
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.nio.file.Path

/**
 * What the running instance does for the command line.
 */
interface AppIPCService {
    fun removeDownload(ids: List<Long>, removeFiles: Boolean)
    fun resumeDownload(ids: List<Long>)
}

/**
 * One call to [AppIPCService], sent as one line of JSON; the instance answers with a line, `ok` or
 * the error.
 */
@Serializable
sealed interface IPCRequest {
    /**
     * As a member of the sealed interface, it encodes with a type field, for example
     * {"type":"remove","ids":[3,5],"removeFiles":false}.
     */
    @Serializable
    @SerialName("remove")
    data class Remove(val ids: List<Long>, val removeFiles: Boolean) : IPCRequest

    /**
     * Encodes as, for example, {"type":"resume","ids":[3]}.
     */
    @Serializable
    @SerialName("resume")
    data class Resume(val ids: List<Long>) : IPCRequest
}

/**
 * The one reply that means success; any other line is the error text.
 */
internal const val IPC_OK = "ok"

/**
 * The running instance, reached through its socket file.
 */
class AppIPCClient(private val socketFile: Path) {
    /**
     * The connection fails when no socket file exists or nothing listens on it. That error becomes
     * a CliktError, which the command line prints.
     */
    fun getService(): IPCConnection = try {
        IPCConnection(SocketChannel.open(UnixDomainSocketAddress.of(socketFile)))
    } catch (e: IOException) {
        throw CliktError("The app is not running: start it first (no instance answers at $socketFile).")
    }
}

class IPCConnection(private val channel: SocketChannel) : Closeable {
    private val reader = Channels.newReader(channel, Charsets.UTF_8).buffered()
    private val writer = Channels.newWriter(channel, Charsets.UTF_8)

    fun getService(): AppIPCService = object : AppIPCService {
        override fun removeDownload(ids: List<Long>, removeFiles: Boolean) = call(IPCRequest.Remove(ids, removeFiles))
        override fun resumeDownload(ids: List<Long>) = call(IPCRequest.Resume(ids))
    }

    /**
     * The default Json does not pretty-print, so a request has no line breaks and one line is
     * exactly one request.
     */
    private fun call(request: IPCRequest) {
        writer.write(Json.encodeToString(IPCRequest.serializer(), request) + "\n")
        // The writer buffers, so without the flush the request would not be sent and readLine
        // would wait forever.
        writer.flush()
        // Null means the app ended the stream; this text then becomes the error.
        val answer = reader.readLine() ?: "The app closed the connection."
        if (answer != IPC_OK) throw CliktError(answer)
    }

    override fun close() = channel.close()
}
