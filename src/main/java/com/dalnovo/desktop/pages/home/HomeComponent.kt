/*
 * Holds the home window's Compose state and the two category changes that the window asks to
 * confirm. The window reads these fields and sets them, and each confirm handler makes its change
 * through the category manager before it closes the prompt.
 */
package com.dalnovo.desktop.pages.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dalnovo.desktop.CategoryManagerProvider
import com.dalnovo.desktop.DefaultCategoriesProvider
import com.dalnovo.desktop.DownloadSystemLookup
import com.dalnovo.shared.pages.home.CopyDownloadAsQRCode
import com.dalnovo.shared.util.DownloadSystem
import org.koin.core.component.KoinComponent

/**
 * The confirmation that the home window is showing.
 */
enum class HomeConfirmPrompt { AutoCategorize, ResetCategories }

/**
 * The home window's state: the downloads, the categories, the selected one, the open prompt and the
 * open QR window.
 */
class HomeComponent : KoinComponent {
    private val downloadSystem = DownloadSystemLookup(this, null, null)() as DownloadSystem
    private val categoryManager = CategoryManagerProvider(this, null, null)()!!
    private val defaultCategories = DefaultCategoriesProvider(this, null, null)()!!

    /**
     * StateFlows, so .value always holds the latest list.
     */
    val downloads = downloadSystem.downloadListFlow
    val categories = categoryManager.categoriesFlow

    /**
     * The id of the category whose downloads are listed; null lists them all.
     */
    var selectedCategoryId: Long? by mutableStateOf(null)
    /**
     * Null means no prompt is shown; setting it makes HomePage draw the prompt on top.
     */
    var confirmPrompt: HomeConfirmPrompt? by mutableStateOf(null)
    /**
     * A non-null value opens a separate QR window, and setting it back to null closes that window.
     */
    var qrCodeToShow: CopyDownloadAsQRCode? by mutableStateOf(null)

    /**
     * Works on the download list as it stands at the moment of the click.
     */
    fun onConfirmAutoCategorize() {
        categoryManager.autoAddItemsToCategoriesBasedOnFileNames(downloads.value)
        confirmPrompt = null
    }

    /**
     * Replaces every category with the defaults, which also clears the download ids they held.
     */
    fun onConfirmResetCategories() {
        categoryManager.reset(defaultCategories.getDefaultCategories())
        confirmPrompt = null
    }
}
