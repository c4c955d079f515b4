/*
 * Looks up strings by key in a properties file, which is loaded once on the first use of
 * StringResource.
 */
package ir.amirab.util.compose.resources

import androidx.compose.runtime.Composable
import java.util.Properties

/**
 * A string of the app's strings file (`strings.properties` in the resources), by its [key].
 */
class StringResource(val key: String) {
    /**
     * A key missing from the file returns the key itself, so an absent string shows its key
     * instead of failing.
     */
    fun getString(): String = strings.getProperty(key) ?: key

    private companion object {
        val strings = Properties().apply {
            StringResource::class.java.getResourceAsStream("/strings.properties")!!.reader().use(::load)
        }
    }
}

@Composable
fun myStringResource(res: StringResource): String = res.getString()
