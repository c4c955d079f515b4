/*
 * Wraps a function that produces text, so a plain string and a string resource can be passed the
 * same way and read in composition.
 */
package ir.amirab.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ir.amirab.util.compose.resources.StringResource

/**
 * A text to show, read when it is shown: a plain string or a string resource.
 */
class StringSource(private val read: () -> String) {
    @Composable
    fun rememberString(): String = remember(this) { read() }
}

fun String.asStringSource() = StringSource { this }

fun StringResource.asStringSource() = StringSource(::getString)
