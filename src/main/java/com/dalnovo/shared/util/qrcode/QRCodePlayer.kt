/*
 * Advances a QRCodeRenderController once per interval from a coroutine in the given scope, with at
 * most one such coroutine at a time. The job is Compose state, so a composable that reads
 * isPlaying recomposes when playback starts or stops.
 */
package com.dalnovo.shared.util.qrcode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Steps [controller] to its next part every [INTERVAL_MILLIS] while playing.
 */
class QRCodePlayer(
    private val controller: QRCodeRenderController,
    private val scope: CoroutineScope,
) {
    private var job: Job? by mutableStateOf(null)

    fun isPlaying() = job != null

    fun play() {
        // A second play keeps the running loop rather than starting another one that would step
        // twice per interval.
        if (job != null) return
        job = scope.launch {
            while (true) {
                // The delay comes first, so the first step happens one interval after play, not at
                // once.
                delay(INTERVAL_MILLIS)
                controller.next()
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    fun togglePlayback() = if (isPlaying()) stop() else play()

    companion object {
        const val INTERVAL_MILLIS = 1000L
    }
}
