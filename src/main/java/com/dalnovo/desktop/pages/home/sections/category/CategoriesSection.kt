/*
 * Lists the categories as selectable rows: an All row first, then one row per category in list
 * order. Each row shows a name and a count, and a selected row is shaded and shows an animated bar
 * at its left edge. Selection state is not kept here: the caller passes the selected id and gets
 * the new one through onCategorySelected.
 */
package com.dalnovo.desktop.pages.home.sections.category

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.dalnovo.resources.Res
import com.dalnovo.shared.util.category.Category
import com.dalnovo.shared.util.div
import com.dalnovo.shared.util.ui.myColors
import ir.amirab.util.compose.resources.myStringResource

/**
 * The "All" row and a row for each category, with their download counts; a click selects one
 * (null for "All").
 */
@Composable
fun CategoriesSection(
    categories: List<Category>,
    allCount: Int,
    selectedCategoryId: Long?,
    onCategorySelected: (Long?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // Selected only while the id is null; its count is the whole download list.
        CategoryRow(
            name = myStringResource(Res.string.all),
            count = allCount,
            isSelected = selectedCategoryId == null,
            selectionBar = ComposableSingletonsCategoriesKt.allCategoriesSelectionBar,
            onClick = { onCategorySelected(null) },
        )
        // The count is the number of ids stored in the category.
        for (category in categories) {
            CategoryRow(
                name = category.name,
                count = category.items.size,
                isSelected = selectedCategoryId == category.id,
                selectionBar = ComposableSingletonsCategoriesKt.categorySelectionBar,
                onClick = { onCategorySelected(category.id) },
            )
        }
    }
}

@Composable
private fun CategoryRow(
    name: String,
    count: Int,
    isSelected: Boolean,
    selectionBar: @Composable AnimatedVisibilityScope.() -> Unit,
    onClick: () -> Unit,
) {
    // A 36 dp row; when selected, it is shaded with primary colour at 12% alpha.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(if (isSelected) myColors.primary / 0.12f else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 12 dp slot, so the name does not shift while the bar animates in or out.
        Row(Modifier.width(12.dp)) {
            // Shows the bar while isSelected is true and animates it on each change.
            AnimatedVisibility(isSelected, content = selectionBar)
        }
        BasicText(name, Modifier.weight(1f), style = TextStyle(color = myColors.onSurface))
        Spacer(Modifier.width(8.dp))
        // The count is drawn at 60% alpha after an 8 dp gap.
        BasicText("$count", style = TextStyle(color = myColors.onSurface / 0.6f))
    }
}
