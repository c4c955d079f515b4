/*
 * Returns the PerHostSettingsManager bound in Koin each time the function is invoked, so code that
 * holds only a KoinComponent can obtain it lazily.
 */
package com.dalnovo.desktop

import com.dalnovo.shared.util.perhostsettings.PerHostSettingsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [PerHostSettingsManager] from the receiver's own scope if it has one,
 * otherwise from Koin's root scope.
 */
public class PerHostSettingsManagerProvider(
  private val receiver: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<PerHostSettingsManager?> {
    override operator fun invoke(): PerHostSettingsManager? = if (receiver is KoinScopeComponent) {
            receiver.scope.get<PerHostSettingsManager>(qualifier, parameters)
        }
        else {
            // Components without their own scope fall back to the global root scope, reached
            // through the Koin instance that the receiver reports.
            receiver.getKoin().scopeRegistry.rootScope.get<PerHostSettingsManager>(qualifier,
                    parameters)
        }

    }
