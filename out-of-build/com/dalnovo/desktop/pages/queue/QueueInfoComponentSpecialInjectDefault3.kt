package com.dalnovo.desktop.pages.queue

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Default Implementation of [KoinComponent.inject]
 */
class QueueInfoComponentSpecialInjectDefault3(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : kotlin.Function0<com.dalnovo.shared.storage.ExtraQueueSettingsStorage> {

  /**
   * Resolve instance
   */
  override fun invoke(): com.dalnovo.shared.storage.ExtraQueueSettingsStorage {
    // A scoped component resolves from its own scope, so scoped definitions are found; any other
    // component uses the Koin root scope.
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
    // Nothing is kept here; each call asks the scope again. A null qualifier picks the unqualified
    // definition.
    return scope.get(
      clazz = com.dalnovo.shared.storage.ExtraQueueSettingsStorage::class,
      qualifier = qualifier,
      parameters = parameters
    )
  }
}
