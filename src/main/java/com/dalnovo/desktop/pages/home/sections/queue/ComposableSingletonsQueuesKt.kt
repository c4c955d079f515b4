/*
 * Holds one composable lambda that draws the queue selection marker: a 3 by 16 dp Spacer with 12
 * dp end-side rounding, filled with myColors.primary. Its AnimatedVisibilityScope receiver lets it
 * serve as AnimatedVisibility content.
 */
package com.dalnovo.desktop.pages.home.sections.queue

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dalnovo.shared.util.ui.myColors

object ComposableSingletonsQueuesKt {
    /**
     * Clipping before background keeps the fill inside the rounded shape. Because the lambda is
     * held in an object, it is built once and reused.
     */
    internal val queueSelectionBar: @Composable AnimatedVisibilityScope.() -> Unit = {
                    Spacer(
                        Modifier
                            .height(16.dp)
                            .width(3.dp)
                            .clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                            .background(myColors.primary)
                    )
                }
}
