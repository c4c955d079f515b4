/*
 * Wraps the desktop Window for the app's windows. It takes the title from a remembered
 * WindowController and fills the window with the theme background before it draws the caller's
 * content.
 */
package com.dalnovo.desktop.window.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.v2.Window
import androidx.compose.ui.window.v2.WindowState
import com.dalnovo.shared.util.ui.myColors

/**
 * What a window shows in its title bar.
 */
class WindowController(val title: String)

/**
 * The controller is rebuilt only when the title changes.
 */
@Composable
fun rememberWindowController(title: String) = remember(title) { WindowController(title) }

/**
 * A window of the app, drawn on the theme's background.
 */
@Composable
fun CustomWindow(
    state: WindowState,
    onCloseRequest: () -> Unit,
    controller: WindowController,
    content: @Composable FrameWindowScope.() -> Unit,
) {
    Window(
        onCloseRequest = onCloseRequest,
        state = state,
        title = controller.title,
    ) {
        // Content drawn in this Box stacks in order, so later children are drawn over earlier
        // ones.
        Box(Modifier.fillMaxSize().background(myColors.background)) {
            content()
        }
    }
}
