/*
 * Passes only the queueItems of each QueueModel from QueueInfoComponentSpecialMap2's source
 * downstream.
 */
package com.dalnovo.desktop.pages.queue

import ir.amirab.downloader.db.QueueModel
import kotlinx.coroutines.flow.FlowCollector

class QueueInfoComponentSpecialMap2Collector(
  private val downstream: FlowCollector<List<Long>>,
) : FlowCollector<QueueModel> {

	override suspend fun emit(value: QueueModel) {
		// Every upstream value yields exactly one emission.
		downstream.emit(value.queueItems)
	}
}
