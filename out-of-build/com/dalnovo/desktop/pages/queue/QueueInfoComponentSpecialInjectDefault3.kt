/*
 * Resolves ExtraQueueSettingsStorage through Koin on every invoke, and this class keeps no cached
 * result between calls.
 */
package com.dalnovo.desktop.pages.queue

import com.dalnovo.shared.storage.ExtraQueueSettingsStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Default Implementation of [KoinComponent.inject]
 */
class QueueInfoComponentSpecialInjectDefault3(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<ExtraQueueSettingsStorage> {

  /**
   * Resolve instance
   */
  override fun invoke(): ExtraQueueSettingsStorage {
    // As in the other resolvers, the lookup uses the component's own scope when it has one and the
    // root scope otherwise.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    // The parameters stay a deferred factory and are passed through without being called here.
    return scope.get(
      clazz = ExtraQueueSettingsStorage::class,
      qualifier = qualifier,
      parameters = parameters
    )
  }
}
