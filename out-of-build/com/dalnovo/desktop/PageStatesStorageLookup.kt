/*
 * Gives callers a no-argument function that fetches PageStatesStorage from Koin on each call, with
 * the qualifier and parameter factory fixed at construction.
 */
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
        // Scope-aware components use their own scope so scoped definitions are found; the rest use
        // the root scope.
        if (component is KoinScopeComponent) {
            return component.scope.get(PageStatesStorage::class, qualifier, parameters)
        }
        return component.getKoin().scopeRegistry.rootScope.get(PageStatesStorage::class, qualifier, parameters)
    }
}
