/*
 * Wraps a Koin lookup of DownloaderInUiRegistry in a Function0, holding the receiver, qualifier
 * and parameter factory from construction until each call.
 */
package com.dalnovo.desktop

import com.dalnovo.shared.downloaderinui.DownloaderInUiRegistry
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [DownloaderInUiRegistry] from the receiver's own scope if it has one,
 * otherwise from Koin's root scope.
 */
public class DownloaderInUiRegistryProvider(
  private val receiver: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<DownloaderInUiRegistry?> {
    override operator fun invoke(): DownloaderInUiRegistry? = if (receiver is KoinScopeComponent) {
            // A null qualifier asks the scope for the unnamed definition, and the parameters
            // lambda is handed over without being called here.
            receiver.scope.get<DownloaderInUiRegistry>(qualifier, parameters)
        }
        else {
            receiver.getKoin().scopeRegistry.rootScope.get<DownloaderInUiRegistry>(qualifier,
                    parameters)
        }

    }
