package com.dalnovo.desktop

import com.dalnovo.integration.Integration
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [Integration] from the receiver's own scope if it has one,
 * otherwise from Koin's root scope.
 */
public class IntegrationProvider(
  private val receiver: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<Integration?> {
    /**
     * The smart cast on receiver relies on it being a private val. This branch covers definitions
     * declared inside that component's scope.
     */
    override operator fun invoke(): Integration? = if (receiver is KoinScopeComponent) {
            receiver.scope.get<Integration>(qualifier, parameters)
        }
        else {
            // If Integration cannot be resolved, get throws rather than returning null.
            receiver.getKoin().scopeRegistry.rootScope.get<Integration>(qualifier, parameters)
        }

    }
