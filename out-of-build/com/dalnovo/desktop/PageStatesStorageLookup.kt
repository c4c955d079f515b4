package com.dalnovo.desktop

import com.dalnovo.desktop.storage.PageStatesStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PageStatesStorageLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        val koinBridge = component
        // The component's own scope is used when it has one; otherwise the root scope, which
        // cannot see definitions limited to a scope.
        if (koinBridge is KoinScopeComponent) {
            return koinBridge.scope.get(PageStatesStorage::class, qualifier, parameters)
        }
        return koinBridge.getKoin().scopeRegistry.rootScope.get(PageStatesStorage::class, qualifier, parameters)
    }
}
