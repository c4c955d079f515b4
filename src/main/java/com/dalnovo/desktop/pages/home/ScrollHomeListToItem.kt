/*
 * Jumps the lazy list, without animation, so that the item at the index becomes the first visible
 * item.
 */
package com.dalnovo.desktop.pages.home

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollHomeListToItem(lazyListState: LazyListState, index: Int) {
    lazyListState.scrollToItem(index)
}
