package com.dalnovo.desktop.pages.queue

import ir.amirab.downloader.db.QueueModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits the queue items of each [QueueModel] collected from the upstream flow
 */
class QueueInfoComponentSpecialMap1(
  private val source: Flow<QueueModel>,
) : Flow<List<Long>> {
	/**
	 * Every collect subscribes to the upstream again, and upstream completion or failure ends this
	 * flow too.
	 */
	override suspend fun collect(collector: FlowCollector<List<Long>>) {
		source.collect(QueueInfoComponentSpecialMap1Collector(collector))
	}
}
