/*
 * Turns a text into the strings to encode as QR codes. A text of up to MAX_PART_LENGTH characters
 * stays one code. A longer one is cut into numbered parts, which QRCode keeps beside the whole
 * text.
 */
package com.dalnovo.shared.util.qrcode

/**
 * A text to show as QR codes: [full] is the whole text, [asList] the codes to show one after another.
 */
class QRCode(val full: String, private val parts: List<String>) {
    fun asList(): List<String> = parts
}

object QRCodeCreator {
    /**
     * The longest text put in one code; a phone still reads a code of this size from a screen.
     */
    const val MAX_PART_LENGTH = 300

    /**
     * A longer text is cut into parts, each starting with `number/count:` so that a reader can join
     * them in order.
     */
    fun createQRCode(text: String): QRCode {
        if (text.length <= MAX_PART_LENGTH) return QRCode(text, listOf(text))
        val chunks = text.chunked(MAX_PART_LENGTH)
        // A 1,500-character text gives five chunks of 300, marked 1/5: to 5/5:. Each part is then
        // a little longer than 300.
        return QRCode(text, chunks.mapIndexed { index, chunk -> "${index + 1}/${chunks.size}:$chunk" })
    }
}
