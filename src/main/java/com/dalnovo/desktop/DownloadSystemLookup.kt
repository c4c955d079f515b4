/*
 * Defers fetching DownloadSystem from Koin until invoke runs, returning it typed as Any for
 * callers that expect a plain no-argument function.
 */
package com.dalnovo.desktop

import com.dalnovo.shared.util.DownloadSystem
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DownloadSystemLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // Scope components look in their own scope; all others use the root scope.
        if (component is KoinScopeComponent) {
            return component.scope.get(DownloadSystem::class, qualifier, parameters)
        }
        return component.getKoin().scopeRegistry.rootScope.get(DownloadSystem::class, qualifier, parameters)
    }
}
