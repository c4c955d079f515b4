/*
 * Provides the app's button, a rounded clickable row with optional icon and text, plus two presets
 * built on it. ActionButton takes its hover and focus state from one interaction source and uses
 * them to set its background alpha and border width. PrimaryMainActionButton only swaps in the
 * primary colours, and IconActionButton shows an icon with its description as the text.
 */
package com.dalnovo.shared.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.dalnovo.shared.util.div
import com.dalnovo.shared.util.ui.myColors
import com.dalnovo.shared.util.ui.theme.myShapes
import ir.amirab.util.compose.StringSource

/**
 * A button with a word and an optional icon; hovering lightens it and focus draws a thick border.
 */
@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: ImageBitmap? = null,
    backgroundColor: Color = myColors.surface,
    contentColor: Color = myColors.onSurface,
) {
    // Shared by hoverable and clickable, so hover and focus are both read from this one source.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    // Order matters here. clip comes before background so the fill is rounded. padding comes last,
    // so the text sits inside the border and the whole row can be clicked. clickable shows no
    // indication, so hover shading is the only visual feedback.
    Row(
        modifier = modifier
            .clip(myShapes.defaultRounded)
            .background(if (isHovered) backgroundColor / 0.8f else backgroundColor)
            .border(if (isFocused) 3.dp else 1.dp, myColors.onSurface / 0.3f, myShapes.defaultRounded)
            .hoverable(interactionSource)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // A 16 dp image with no content description, placed before the text.
        if (icon != null) {
            Image(icon, contentDescription = null, modifier = Modifier.size(16.dp))
        }
        BasicText(text, style = TextStyle(color = contentColor))
    }
}

/**
 * Unlike ActionButton, the caller must pass a modifier.
 */
@Composable
fun PrimaryMainActionButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
) = ActionButton(
    text = text,
    modifier = modifier,
    onClick = onClick,
    backgroundColor = myColors.primary,
    contentColor = myColors.onPrimary,
)

/**
 * The description appears as the text beside the icon.
 */
@Composable
fun IconActionButton(
    icon: ImageBitmap,
    contentDescription: StringSource,
    onClick: () -> Unit,
) = ActionButton(
    text = contentDescription.rememberString(),
    onClick = onClick,
    icon = icon,
)
