package com.dalnovo.shared.util.category

import ir.amirab.downloader.DownloadItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText

/**
 * A category takes the downloads whose file extension is one of [acceptedFileTypes]; [items] are
 * their ids.
 */
@Serializable
data class Category(
    val id: Long,
    val name: String,
    val acceptedFileTypes: List<String>,
    val items: List<Long> = emptyList(),
)

/**
 * Keeps the categories in [file] (a JSON array of [Category]), starting from the defaults when there
 * is none, and writes it back after each change.
 */
class CategoryManager(
    private val file: Path,
    defaultCategories: DefaultCategories,
) {
    private val json = Json { prettyPrint = true; encodeDefaults = true }
    private val _categoriesFlow = MutableStateFlow(
        if (file.exists()) json.decodeFromString(file.readText()) else defaultCategories.getDefaultCategories()
    )
    val categoriesFlow: StateFlow<List<Category>> = _categoriesFlow.asStateFlow()

    /**
     * Puts each download that is in no category into the first category that accepts its extension.
     */
    fun autoAddItemsToCategoriesBasedOnFileNames(downloads: List<DownloadItem>) = update { categories ->
        val categorized = categories.flatMap { it.items }.toSet()
        val byCategory = downloads
            .filter { it.id !in categorized }
            .groupBy { item ->
                val extension = item.name.substringAfterLast('.', "").lowercase()
                categories.firstOrNull { extension in it.acceptedFileTypes }?.id
            }
        categories.map { it.copy(items = it.items + byCategory[it.id].orEmpty().map { item -> item.id }) }
    }

    fun reset(categories: List<Category>) = update { categories }

    fun removeItemInAllCategories(ids: List<Long>) = update { categories ->
        categories.map { it.copy(items = it.items - ids.toSet()) }
    }

    private fun update(change: (List<Category>) -> List<Category>) = synchronized(this) {
        _categoriesFlow.update(change)
        file.parent.createDirectories()
        file.writeText(json.encodeToString(_categoriesFlow.value))
    }
}
