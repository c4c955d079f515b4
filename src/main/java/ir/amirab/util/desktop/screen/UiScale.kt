/*
 * Scales width and height by uiScale: 1.5 turns 400×300 dp into 600×450 dp.
 */
package ir.amirab.util.desktop.screen

import androidx.compose.ui.unit.DpSize

fun DpSize.applyUiScale(uiScale: Float): DpSize = this * uiScale
