/*
 * Tests the command-line commands against a TestApp. Each test starts the app on a temporary data
 * folder, sends a command such as resume or remove, then checks the download list and the files on
 * disk. Resume is tested against a server that honours Range requests and one that ignores them. A
 * command sent with no app running must fail with a message.
 */
package com.dalnovo.desktop

import com.dalnovo.shared.util.DownloadSystem
import com.github.ajalt.clikt.command.parse
import com.github.ajalt.clikt.core.CliktError
import ir.amirab.downloader.DownloadItem
import ir.amirab.downloader.DownloadStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.GlobalContext
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.readBytes
import kotlin.io.path.writeBytes
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse

class CommandLineTest {
    /**
     * The bytes vary, so a misplaced or repeated range makes assertContentEquals fail where
     * identical bytes could hide it.
     */
    private val content = ByteArray(100_000) { (it * 7 % 251).toByte() }

    /**
     * Item 1 is already Completed and item 2 is Added, so commands have one finished and one
     * pending download to act on.
     */
    private fun items(baseUrl: String, folder: Path) = listOf(
        DownloadItem(1, "$baseUrl/a.zip", folder.toString(), "a.zip", DownloadStatus.Completed),
        DownloadItem(2, "$baseUrl/b.zip", folder.toString(), "b.zip"),
    )

    private fun downloadSystem() = GlobalContext.get().get<DownloadSystem>()

    private fun resumeHalfWrittenFile(rangeRequests: Boolean) = runBlocking {
        TestApp(::items, mapOf("/b.zip" to content), rangeRequests).use { app ->
            val file = app.folder.resolve("b.zip")
            // A server that takes Range requests sends the second half; one that ignores them sends
            // the whole file, which must replace the partial one.
            val partial = if (rangeRequests) content.copyOf(50_000) else ByteArray(70_000)
            file.writeBytes(partial)
            AppCommand().parse(listOf("resume", "2"))
            // Waits for the status that the download coroutine writes after copying, so the file
            // is not checked mid-transfer.
            withTimeout(10_000) {
                downloadSystem().downloadListFlow.first { list -> list.single { it.id == 2L }.status == DownloadStatus.Completed }
            }
            assertContentEquals(content, file.readBytes())
            // The client always asks from the partial size, bytes=50000- or bytes=70000-, whether
            // or not the server honours it. Exactly one entry shows that resume downloaded once.
            assertEquals(listOf<String?>("bytes=${partial.size}-"), app.requestedRanges)
        }
    }

    @Test
    fun `remove with --remove-file drops the download and its file`() = runBlocking {
        TestApp(::items).use { app ->
            val file = app.folder.resolve("a.zip")
            file.writeBytes(content)
            AppCommand().parse(listOf("remove", "1", "--remove-file"))
            // Checked with no wait, so this test expects parse to return only after the removal is
            // done.
            assertEquals(listOf(2L), downloadSystem().downloadListFlow.value.map { it.id })
            assertFalse(file.exists())
        }
    }

    @Test
    fun `resume continues a half written file with a Range request`() = resumeHalfWrittenFile(rangeRequests = true)

    @Test
    fun `resume starts the file over when the server sends it whole`() = resumeHalfWrittenFile(rangeRequests = false)

    @Test
    fun `a command with no running app fails with a message`() {
        // A fresh folder where no TestApp was started, so the command finds no running app for it.
        val dataDir = Files.createTempDirectory("dalnovo-none")
        System.setProperty("dalnovo.dataDir", dataDir.toString())
        val error = assertFailsWith<CliktError> { runBlocking { AppCommand().parse(listOf("remove", "1")) } }
        assertEquals(true, error.message?.startsWith("The app is not running"))
        dataDir.toFile().deleteRecursively()
    }
}
