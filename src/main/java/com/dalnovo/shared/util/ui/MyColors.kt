/*
 * Defines the app's colour palette as a plain class with one fixed instance, myColors, given as
 * ARGB hex values.
 */
package com.dalnovo.shared.util.ui

import androidx.compose.ui.graphics.Color

class MyColors(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val surface: Color,
    val onSurface: Color,
)

val myColors = MyColors(
    primary = Color(0xFF2F6FDB),
    onPrimary = Color.White,
    background = Color(0xFFF2F3F5),
    surface = Color.White,
    onSurface = Color(0xFF1C1D21),
)
