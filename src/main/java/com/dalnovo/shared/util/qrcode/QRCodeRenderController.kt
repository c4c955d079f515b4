/*
 * Tracks which part of a multi-part QR code is shown and steps forward and back with wrap-around.
 * currentIndex is Compose state, so a change redraws the code.
 */
package com.dalnovo.shared.util.qrcode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * Which of the [parts] is shown; held in Compose state so that the window redraws when it changes.
 */
class QRCodeRenderController(private val parts: List<String>) {
    var currentIndex by mutableIntStateOf(0)
        private set
    val total get() = parts.size
    val isSingle get() = total == 1
    val currentQRCode get() = parts[currentIndex]

    fun selectCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun next() {
        currentIndex = (currentIndex + 1) % total
    }

    fun previous() {
        // With three parts, previous from 0 gives (0 - 1 + 3) % 3 = 2; adding total keeps the
        // result non-negative.
        currentIndex = (currentIndex - 1 + total) % total
    }
}
