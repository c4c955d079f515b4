/*
 * Holds two composable lambdas that draw the same selection marker: a Spacer 3 dp wide and 16 dp
 * tall, rounded on its end-side corners and filled with myColors.primary. Their
 * AnimatedVisibilityScope receiver matches the content type of AnimatedVisibility, so either
 * lambda can be passed there directly.
 */
package com.dalnovo.desktop.pages.home.sections.category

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

object ComposableSingletonsCategoriesKt {
    /**
     * Modifier order matters here: clip comes before background, so the fill is cut to the 12 dp
     * end-rounded shape and the start edge stays square.
     */
    internal val allCategoriesSelectionBar: @Composable AnimatedVisibilityScope.() -> Unit = {
                    Spacer(
                        Modifier
                            .height(16.dp)
                            .width(3.dp)
                            .clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                            .background(myColors.primary)
                    )
                }

    /**
     * This is a separate lambda with the same body, so restyling one marker leaves the other
     * unchanged.
     */
    internal val categorySelectionBar: @Composable AnimatedVisibilityScope.() -> Unit = {
                    Spacer(
                        Modifier
                            .height(16.dp)
                            .width(3.dp)
                            .clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                            .background(myColors.primary)
                    )
                }
}
