/*
 * Resolves ISelectQueueStorage through Koin whenever invoked, so the lookup waits until the caller
 * first needs the storage.
 */
package com.dalnovo.desktop

import com.dalnovo.shared.storage.ISelectQueueStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SelectQueueStorageLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // Scoped components resolve from their own scope; otherwise the component's root scope
        // answers, and Koin throws if nothing matches.
        if (component is KoinScopeComponent) {
            return component.scope.get(ISelectQueueStorage::class, qualifier, parameters)
        }
        return component.getKoin().scopeRegistry.rootScope.get(ISelectQueueStorage::class, qualifier, parameters)
    }
}
