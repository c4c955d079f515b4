package com.dalnovo.desktop.pages.queue

import ir.amirab.downloader.db.QueueModel
import kotlinx.coroutines.flow.FlowCollector

class QueueInfoComponentSpecialMap2Collector(
  private val unsafeFlow: FlowCollector<List<Long>>,
) : FlowCollector<QueueModel> {

	/**
	 * Passes queueItems on unchanged, so order and duplicates are kept.
	 */
	override suspend fun emit(value: QueueModel) {
		return unsafeFlow.emit(value.queueItems)
	}
}
