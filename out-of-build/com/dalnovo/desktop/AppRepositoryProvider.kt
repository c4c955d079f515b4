package com.dalnovo.desktop

import com.dalnovo.desktop.repository.AppRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AppRepository] from the receiver's own scope if it has one,
 * otherwise from Koin's root scope.
 */
public class AppRepositoryProvider(
  private val receiver: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<AppRepository?> {
    /**
     * Scope components resolve from their own scope, where scoped definitions live. Other
     * components only see root-scope definitions.
     */
    override operator fun invoke(): AppRepository? = if (receiver is KoinScopeComponent) {
            receiver.scope.get<AppRepository>(qualifier, parameters)
        }
        else {
            // Koin's get throws on a missing definition rather than returning null.
            receiver.getKoin().scopeRegistry.rootScope.get<AppRepository>(qualifier, parameters)
        }

    }
