/*
 * Resolves an IDownloadMonitor through Koin on each invoke, using the component's own scope when
 * it has one.
 */
package com.dalnovo.desktop.pages.queue

import ir.amirab.downloader.monitor.IDownloadMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Default Implementation of [KoinComponent.inject]
 */
class QueueInfoComponentSpecialInjectDefault1(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<IDownloadMonitor> {

  /**
   * Resolve instance
   */
  override fun invoke(): IDownloadMonitor {
    // Components without their own scope fall back to the application-wide root scope.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    // The qualifier and parameter factory pass through unchanged, and null means none.
    return scope.get(
      clazz = IDownloadMonitor::class,
      qualifier = qualifier,
      parameters = parameters
    )
  }
}
