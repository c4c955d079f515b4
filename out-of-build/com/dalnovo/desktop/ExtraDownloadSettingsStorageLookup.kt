/*
 * Wraps a Koin lookup of ExtraDownloadSettingsStorage in a no-argument function, so resolution
 * happens only when invoke runs, using the stored qualifier and lazily built parameters.
 */
package com.dalnovo.desktop

import com.dalnovo.shared.storage.ExtraDownloadSettingsStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ExtraDownloadSettingsStorageLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // Scoped components resolve from their own scope; others fall back to the root scope.
        if (component is KoinScopeComponent) {
            return component.scope.get(ExtraDownloadSettingsStorage::class, qualifier, parameters)
        }
        return component.getKoin().scopeRegistry.rootScope.get(ExtraDownloadSettingsStorage::class, qualifier, parameters)
    }
}
