/*
 * Moves keyboard focus to the supplied requester, and can be called from a coroutine.
 */
package com.dalnovo.desktop.pages.home

import androidx.compose.ui.focus.FocusRequester

suspend fun requestConfirmFocus(confirmFocusRequester: FocusRequester) {
    confirmFocusRequester.requestFocus()
}
