/*
 * Loads the app's icons once, on the first use of MyIcons, decoding each PNG resource with Skia
 * into a Compose ImageBitmap.
 */
package com.dalnovo.shared.util.ui.icon

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import org.jetbrains.skia.Image

/**
 * The app's icons, from the PNG files under `icons/` in the resources.
 */
object MyIcons {
    val back = load("back")
    val next = load("next")
    val pause = load("pause")
    val resume = load("resume")

    /**
     * A missing resource makes the !! throw, which fails the first access to MyIcons.
     */
    private fun load(name: String): ImageBitmap = Image.makeFromEncoded(
        MyIcons::class.java.getResourceAsStream("/icons/$name.png")!!.use { it.readBytes() }
    ).toComposeImageBitmap()
}
