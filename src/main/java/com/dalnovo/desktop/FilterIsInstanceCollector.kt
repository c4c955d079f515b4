package com.dalnovo.desktop

import ir.amirab.downloader.DownloadManagerEvents
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceCollector<in R : Any>(
    private val downstream: FlowCollector<R>,
) : FlowCollector<Any?> {
    // Only job-removed events are passed on; all other values are dropped.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is DownloadManagerEvents.OnJobRemoved) {
            // Unchecked cast: R must be a supertype of OnJobRemoved, because nothing verifies it
            // here.
            downstream.emit(value as R)
        }
    }
}
