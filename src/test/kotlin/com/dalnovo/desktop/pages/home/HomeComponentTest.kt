/*
 * Tests the home page's category actions on a TestApp seeded with four downloads. Auto-categorize
 * must place each file that has a known extension exactly once. Reset must return the default
 * categories. A download removed from the command line must drop out of its category.
 */
package com.dalnovo.desktop.pages.home

import com.dalnovo.desktop.AppCommand
import com.dalnovo.desktop.TestApp
import com.dalnovo.shared.util.category.DefaultCategories
import com.github.ajalt.clikt.command.parse
import ir.amirab.downloader.DownloadItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class HomeComponentTest {
    /**
     * README has no extension and stays uncategorized. b.MP4 checks that an upper-case extension
     * still lands in Video.
     */
    private fun app() = TestApp({ baseUrl, folder ->
        listOf("a.zip", "b.MP4", "c.pdf", "README").mapIndexed { index, name ->
            DownloadItem(index + 1L, "$baseUrl/$name", folder.toString(), name)
        }
    })

    /**
     * Maps each category name to its download ids, so assertions can read them directly.
     */
    private fun HomeComponent.items() = categories.value.associate { it.name to it.items }

    @Test
    fun `auto categorize puts each uncategorized download in the category of its extension`() = app().use {
        val component = HomeComponent()
        // Set so the test can check that the action clears the prompt afterwards.
        component.confirmPrompt = HomeConfirmPrompt.AutoCategorize
        ConfirmAutoCategorizeAction(component)()
        // A second run finds every download already placed, so nothing is added twice.
        ConfirmAutoCategorizeAction(component)()
        val items = component.items()
        assertEquals(listOf(1L), items["Compressed"])
        assertEquals(listOf(2L), items["Video"])
        assertEquals(listOf(3L), items["Documents"])
        // Three of four: README is in no category, and no id appears twice.
        assertEquals(3, items.values.sumOf { it.size })
        assertNull(component.confirmPrompt)
    }

    @Test
    fun `reset categories brings back the empty defaults`() = app().use {
        val component = HomeComponent()
        ConfirmAutoCategorizeAction(component)()
        component.confirmPrompt = HomeConfirmPrompt.ResetCategories
        ConfirmResetCategoriesAction(component)()
        assertEquals(DefaultCategories().getDefaultCategories(), component.categories.value)
        assertNull(component.confirmPrompt)
    }

    @Test
    fun `a download removed from the command line leaves its category`() = app().use {
        val component = HomeComponent()
        ConfirmAutoCategorizeAction(component)()
        runBlocking {
            AppCommand().parse(listOf("remove", "1"))
            // The category update follows the removal asynchronously, so the test waits for it
            // instead of reading at once.
            withTimeout(10_000) { component.categories.first { list -> list.none { 1L in it.items } } }
        }
        // The Compressed category remains, now empty.
        assertEquals(emptyList(), component.items()["Compressed"])
    }
}
