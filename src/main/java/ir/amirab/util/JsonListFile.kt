/*
 * Keeps a list in memory as a StateFlow. The list is loaded from a JSON file when the object is
 * made and saved whole after each change, so the flow and the file stay in step.
 */
package ir.amirab.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText

/**
 * A list kept in [file] as a JSON array: read when made ([initial] when there is no file), and
 * written back after each [update].
 */
class JsonListFile<T>(
    private val file: Path,
    itemSerializer: KSerializer<T>,
    initial: () -> List<T>,
) {
    /**
     * encodeDefaults writes fields that equal their defaults, such as status Added, so every field
     * appears in the file.
     */
    private val json = Json { prettyPrint = true; encodeDefaults = true }
    private val serializer = ListSerializer(itemSerializer)
    private val state = MutableStateFlow(
        if (file.exists()) json.decodeFromString(serializer, file.readText()) else initial()
    )
    val flow: StateFlow<List<T>> = state.asStateFlow()

    /**
     * Synchronized so two updates cannot interleave their writes, and the file ends with the last
     * state written. The flow changes before the write, so if writeText throws, the flow holds the
     * new list while the file keeps the old one.
     */
    fun update(change: (List<T>) -> List<T>) = synchronized(this) {
        state.update(change)
        file.parent.createDirectories()
        file.writeText(json.encodeToString(serializer, state.value))
    }
}
