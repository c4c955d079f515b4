package com.dalnovo.shared.util

import androidx.compose.ui.graphics.Color

/**
 * The colour at the given alpha.
 */
operator fun Color.div(alpha: Float) = copy(alpha = alpha)
