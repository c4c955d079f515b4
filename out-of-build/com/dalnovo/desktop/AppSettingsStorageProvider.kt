/*
 * Supplies AppSettingsStorage from Koin as a zero-argument function, so callers can pass it
 * wherever a () -> AppSettingsStorage? is expected. Nothing is cached here, and each invocation
 * asks Koin again.
 */
package com.dalnovo.desktop

import com.dalnovo.desktop.storage.AppSettingsStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AppSettingsStorage] from the receiver's own scope if it has one,
 * otherwise from Koin's root scope.
 */
public class AppSettingsStorageProvider(
  private val receiver: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<AppSettingsStorage?> {
    /**
     * The is-check smart-casts receiver so that its scope property can be reached, since a plain
     * KoinComponent has no scope.
     */
    override operator fun invoke(): AppSettingsStorage? = if (receiver is KoinScopeComponent) {
            receiver.scope.get<AppSettingsStorage>(qualifier, parameters)
        }
        else {
            receiver.getKoin().scopeRegistry.rootScope.get<AppSettingsStorage>(qualifier, parameters)
        }

    }
