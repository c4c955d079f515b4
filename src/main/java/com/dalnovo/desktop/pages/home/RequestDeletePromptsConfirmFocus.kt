/*
 * A private helper that moves focus to the supplied requester from a coroutine.
 */
package com.dalnovo.desktop.pages.home

import androidx.compose.ui.focus.FocusRequester

private suspend fun requestDeletePromptsConfirmFocus(confirmFocusRequester: FocusRequester) {
    confirmFocusRequester.requestFocus()
}
