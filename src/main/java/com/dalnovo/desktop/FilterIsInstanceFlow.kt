/*
 * Wraps a source flow so that each value collected from it passes through
 * FilterIsInstanceCollector before reaching the downstream collector.
 */
package com.dalnovo.desktop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow<out R : Any>(
    private val source: Flow<Any?>,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        source.collect(FilterIsInstanceCollector(downstream = collector))
    }
}
