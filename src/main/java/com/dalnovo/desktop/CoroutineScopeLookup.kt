/*
 * Resolves a CoroutineScope from Koin on demand, using the qualifier and parameter factory given
 * at construction.
 */
package com.dalnovo.desktop

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class CoroutineScopeLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // Components carrying their own Koin scope resolve there, so scoped definitions are seen;
        // every other component uses the root scope of its Koin instance.
        if (component is KoinScopeComponent) {
            return component.scope.get(CoroutineScope::class, qualifier, parameters)
        }
        return component.getKoin().scopeRegistry.rootScope.get(CoroutineScope::class, qualifier, parameters)
    }
}
