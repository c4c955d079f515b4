/*
 * Resolves the QueueManager through Koin whenever invoked, from the component's own scope or else
 * from the root scope.
 */
package com.dalnovo.desktop.pages.queue

import ir.amirab.downloader.queue.QueueManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Default Implementation of [KoinComponent.inject]
 */
class QueueInfoComponentSpecialInjectDefault2(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<QueueManager> {

  /**
   * Resolve instance
   */
  override fun invoke(): QueueManager {
    // A KoinScopeComponent carries its own scope, while a plain KoinComponent uses the root scope.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    // A null qualifier or null parameters resolve the unqualified definition with no arguments.
    return scope.get(
      clazz = QueueManager::class,
      qualifier = qualifier,
      parameters = parameters
    )
  }
}
