/*
 * Draws the home window. Category buttons at the top open a confirmation prompt, the category list
 * sits on the left, and the download list on the right is filtered by the selected category. The
 * window only reads and sets HomeComponent's state: a button sets confirmPrompt or qrCodeToShow,
 * and recomposition then shows the prompt or the QR window. The prompt is drawn over the page in
 * the same window, and the QR window opens beside it.
 */
package com.dalnovo.desktop.pages.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.v2.WindowBoundsProvider
import androidx.compose.ui.window.v2.WindowPositionProvider
import androidx.compose.ui.window.v2.WindowSizeProvider
import androidx.compose.ui.window.v2.rememberWindowState
import com.dalnovo.desktop.pages.home.sections.DownloadQRWindow
import com.dalnovo.desktop.pages.home.sections.category.CategoriesSection
import com.dalnovo.desktop.window.custom.CustomWindow
import com.dalnovo.desktop.window.custom.rememberWindowController
import com.dalnovo.resources.Res
import com.dalnovo.shared.pages.home.CopyDownloadAsQRCode
import com.dalnovo.shared.ui.widget.ActionButton
import com.dalnovo.shared.ui.widget.PrimaryMainActionButton
import com.dalnovo.shared.util.div
import com.dalnovo.shared.util.ui.myColors
import com.dalnovo.shared.util.ui.theme.LocalUiScale
import com.dalnovo.shared.util.ui.theme.myShapes
import ir.amirab.downloader.DownloadItem
import ir.amirab.util.compose.asStringSource
import ir.amirab.util.compose.resources.myStringResource
import ir.amirab.util.desktop.screen.applyUiScale

/**
 * The app's main window, and the QR window of a download while it is open.
 */
@Composable
fun HomeWindow(component: HomeComponent, onCloseRequest: () -> Unit) {
    // 820×520 dp scaled by the current UI scale, centred on the screen when the window first
    // opens.
    CustomWindow(
        state = rememberWindowState(
            initialBoundsProvider = WindowBoundsProvider(
                WindowSizeProvider.Fixed(DpSize(820.dp, 520.dp).applyUiScale(LocalUiScale.current)),
                WindowPositionProvider.CenteredOnScreen,
            ),
        ),
        onCloseRequest = onCloseRequest,
        controller = rememberWindowController(title = "Dalnovo"),
    ) {
        HomePage(component)
    }
    // This sits outside CustomWindow, so the QR code opens in a window of its own. Its close
    // action clears the state, which removes the window.
    component.qrCodeToShow?.let {
        DownloadQRWindow(it, onClose = { component.qrCodeToShow = null })
    }
}

@Composable
private fun HomePage(component: HomeComponent) {
    // collectAsState recomposes the page each time the download list or the category list emits.
    val downloads by component.downloads.collectAsState()
    val categories by component.categories.collectAsState()
    // If the selected id is not among the current categories, for example id 7 after a reset, the
    // result is null. The page then shows every download and highlights All. The stored id stays,
    // so the category is selected again if it comes back.
    val selectedCategory = categories.find { it.id == component.selectedCategoryId }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActionButton(
                text = myStringResource(Res.string.auto_categorize),
                onClick = { component.confirmPrompt = HomeConfirmPrompt.AutoCategorize },
            )
            ActionButton(
                text = myStringResource(Res.string.reset_categories),
                onClick = { component.confirmPrompt = HomeConfirmPrompt.ResetCategories },
            )
        }
        // weight(1f) gives this row all the height the button row leaves.
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            CategoriesSection(
                categories = categories,
                allCount = downloads.size,
                selectedCategoryId = selectedCategory?.id,
                onCategorySelected = { component.selectedCategoryId = it },
                modifier = Modifier.width(200.dp).fillMaxHeight().clip(myShapes.defaultRounded)
                    .background(myColors.surface).padding(vertical = 8.dp),
            )
            // For a category with items [3, 5], only downloads 3 and 5 are listed. With no
            // category selected, every download is listed.
            DownloadList(
                downloads = downloads.filter { selectedCategory == null || it.id in selectedCategory.items },
                onShowQRCode = { component.qrCodeToShow = CopyDownloadAsQRCode(it.name.asStringSource(), it.link) },
                modifier = Modifier.weight(1f).fillMaxHeight().clip(myShapes.defaultRounded).background(myColors.surface),
            )
        }
    }
    // The prompt is composed after the Column, inside the window's Box, so it is drawn over the
    // page.
    component.confirmPrompt?.let { prompt ->
        ConfirmPrompt(component, prompt)
    }
}

@Composable
private fun DownloadList(
    downloads: List<DownloadItem>,
    onShowQRCode: (DownloadItem) -> Unit,
    modifier: Modifier,
) {
    // Only the rows on screen are composed.
    LazyColumn(modifier) {
        // Keying by id keeps each row's state with its download when the list is filtered or
        // reordered; LazyColumn rejects duplicate keys.
        items(downloads, key = { it.id }) { item ->
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BasicText(item.name, Modifier.weight(1f), style = TextStyle(color = myColors.onSurface))
                BasicText(
                    item.status.name,
                    Modifier.width(110.dp),
                    style = TextStyle(color = myColors.onSurface / 0.7f),
                )
                ActionButton(myStringResource(Res.string.show_qr_code), onClick = { onShowQRCode(item) })
            }
            // A 1 dp divider at 8% alpha follows every row, the last one included.
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(myColors.onSurface / 0.08f))
        }
    }
}

/**
 * Asks before [prompt]'s change is made; the rest of the window can't be used while it shows.
 */
@Composable
private fun ConfirmPrompt(component: HomeComponent, prompt: HomeConfirmPrompt) {
    // Picks the title, the description and the confirm action for the prompt type.
    val (title, description, onConfirm) = when (prompt) {
        HomeConfirmPrompt.AutoCategorize -> Triple(
            Res.string.auto_categorize,
            Res.string.auto_categorize_description,
            ConfirmAutoCategorizeAction(component),
        )

        HomeConfirmPrompt.ResetCategories -> Triple(
            Res.string.reset_categories,
            Res.string.reset_categories_description,
            ConfirmResetCategoriesAction(component),
        )
    }
    // Remembered, so the confirm button keeps the same requester across recompositions.
    val confirmFocusRequester = remember { FocusRequester() }
    // Keyed on prompt, so it runs when the prompt opens or changes type, not on every
    // recomposition. It runs after composition, when the requester is already attached to the
    // confirm button.
    LaunchedEffect(prompt) {
        requestConfirmFocus(confirmFocusRequester)
    }
    // A 40% black scrim over the whole window. The click handler does nothing and shows no
    // indication, so it takes clicks that would otherwise reach the page underneath.
    Box(
        Modifier.fillMaxSize()
            .background(Color.Black / 0.4f)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier.width(360.dp).clip(myShapes.defaultRounded).background(myColors.surface).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BasicText(
                myStringResource(title),
                style = TextStyle(color = myColors.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Bold),
            )
            BasicText(myStringResource(description), style = TextStyle(color = myColors.onSurface))
            Row(Modifier.align(Alignment.End), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Closes the prompt without changing anything.
                ActionButton(myStringResource(Res.string.cancel), onClick = { component.confirmPrompt = null })
                // This button carries the focus requester, so it has focus when the prompt opens
                // and ActionButton draws its thick focus border.
                PrimaryMainActionButton(
                    text = myStringResource(Res.string.confirm),
                    modifier = Modifier.focusRequester(confirmFocusRequester),
                    onClick = onConfirm,
                )
            }
        }
    }
}
