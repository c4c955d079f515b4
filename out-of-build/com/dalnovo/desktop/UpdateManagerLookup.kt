/*
 * Turns a Koin lookup of UpdateManager into a no-argument function, with the qualifier and
 * parameter factory captured up front and resolution run only inside invoke.
 */
package com.dalnovo.desktop

import com.dalnovo.UpdateManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class UpdateManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // Scope components look in their own scope first; every other component uses the root
        // scope.
        if (component is KoinScopeComponent) {
            return component.scope.get(UpdateManager::class, qualifier, parameters)
        }
        return component.getKoin().scopeRegistry.rootScope.get(UpdateManager::class, qualifier, parameters)
    }
}
