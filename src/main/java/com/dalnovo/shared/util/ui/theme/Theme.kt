/*
 * Defines the app's shared shape and spacing values as fixed instances. LocalUiScale is a
 * composition local that gives 1, the design size, wherever no provider sets it.
 */
package com.dalnovo.shared.util.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class MyShapes(val defaultRounded: Shape)

class MySpacings(val thumbSize: Dp)

val myShapes = MyShapes(defaultRounded = RoundedCornerShape(8.dp))

val mySpacings = MySpacings(thumbSize = 16.dp)

/**
 * How much larger than its design size the interface is drawn.
 */
val LocalUiScale = staticCompositionLocalOf { 1f }
