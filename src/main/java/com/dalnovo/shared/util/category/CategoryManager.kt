/*
 * Defines a category and keeps the category list in a JSON file. Every change is one update over
 * the whole list, and the result is published through categoriesFlow.
 */
package com.dalnovo.shared.util.category

import ir.amirab.downloader.DownloadItem
import ir.amirab.util.JsonListFile
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import java.nio.file.Path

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
    file: Path,
    defaultCategories: DefaultCategories,
) {
    /**
     * The lambda gives the starting list when the file holds none.
     */
    private val list = JsonListFile(file, Category.serializer()) { defaultCategories.getDefaultCategories() }
    val categoriesFlow: StateFlow<List<Category>> = list.flow

    /**
     * Puts each download that is in no category into the first category that accepts its extension.
     */
    fun autoAddItemsToCategoriesBasedOnFileNames(downloads: List<DownloadItem>) = list.update { categories ->
        val categorized = categories.flatMap { it.items }.toSet()
        val byCategory = downloads
            .filter { it.id !in categorized }
            .groupBy { item ->
                val extension = item.name.substringAfterLast('.', "").lowercase()
                // The first category in list order that lists the extension wins. With no match
                // the key is null, and those downloads are added nowhere.
                categories.firstOrNull { extension in it.acceptedFileTypes }?.id
            }
        // New ids are appended after each category's existing items.
        categories.map { it.copy(items = it.items + byCategory[it.id].orEmpty().map { item -> item.id }) }
    }

    /**
     * Replaces the whole list, items included.
     */
    fun reset(categories: List<Category>) = list.update { categories }

    /**
     * Removes every given id from every category; ids that are not present change nothing.
     */
    fun removeItemInAllCategories(ids: List<Long>) = list.update { categories ->
        categories.map { it.copy(items = it.items - ids.toSet()) }
    }
}
