/*
 * Defers resolving FileIconProvider from Koin until invoke is called, passing the stored qualifier
 * and parameter factory to the lookup.
 */
package com.dalnovo.desktop

import com.dalnovo.shared.util.FileIconProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FileIconProviderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // A KoinScopeComponent resolves from its own scope; otherwise the root scope of its Koin
        // instance is used.
        if (component is KoinScopeComponent) {
            return component.scope.get(FileIconProvider::class, qualifier, parameters)
        }
        return component.getKoin().scopeRegistry.rootScope.get(FileIconProvider::class, qualifier, parameters)
    }
}
