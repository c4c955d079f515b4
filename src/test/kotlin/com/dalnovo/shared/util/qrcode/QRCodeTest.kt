/*
 * Tests text splitting, index wrap-around and timed playback of QR codes. The player test runs on
 * virtual time, so each INTERVAL_MILLIS passes instantly.
 */
package com.dalnovo.shared.util.qrcode

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class QRCodeTest {
    /**
     * 25 characters plus 1,475 gives 1,500, exactly five parts of 300.
     */
    private val longLink = "https://example.com/file?" + "x".repeat(1_475)

    @Test
    fun `a short text is one code and a long one splits into marked parts that join back`() {
        assertEquals(listOf("https://example.com/a.zip"), QRCodeCreator.createQRCode("https://example.com/a.zip").asList())

        val code = QRCodeCreator.createQRCode(longLink)
        val parts = code.asList()
        assertEquals(5, parts.size)
        val joined = parts.mapIndexed { index, part ->
            val prefix = "${index + 1}/${parts.size}:"
            assertTrue(part.startsWith(prefix))
            part.removePrefix(prefix)
        }.joinToString("")
        assertEquals(longLink, joined)
        assertEquals(longLink, code.full)
    }

    @Test
    fun `next and previous wrap around`() {
        val controller = QRCodeRenderController(listOf("a", "b", "c"))
        // previous from 0 wraps to the last index, 2, and next from 2 wraps back to 0.
        controller.previous()
        assertEquals("c", controller.currentQRCode)
        controller.next()
        assertEquals(0, controller.currentIndex)
        controller.selectCurrentIndex(1)
        assertEquals("b", controller.currentQRCode)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun `the player advances while playing and stops on toggle`() = runTest {
        val controller = QRCodeRenderController(listOf("a", "b", "c"))
        // backgroundScope is cancelled when runTest ends, so a loop left playing does not keep the
        // test from finishing.
        val player = QRCodePlayer(controller, backgroundScope)
        player.play()
        // advanceTimeBy runs only tasks scheduled before the target time. The second step, due at
        // exactly 2,000 ms, therefore needs runCurrent. The two steps take the index from 0 to 2.
        advanceTimeBy(QRCodePlayer.INTERVAL_MILLIS * 2)
        runCurrent()
        assertEquals(2, controller.currentIndex)
        player.togglePlayback()
        assertFalse(player.isPlaying())
        // No step in three intervals after stopping shows that the loop's job was cancelled.
        advanceTimeBy(QRCodePlayer.INTERVAL_MILLIS * 3)
        assertEquals(2, controller.currentIndex)
        player.togglePlayback()
        assertTrue(player.isPlaying())
    }
}
