package com.dalnovo.desktop

import ir.amirab.util.compose.IIconResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [IIconResolver] from the receiver's own scope if it has one,
 * otherwise from Koin's root scope.
 */
public class IIconResolverProvider(
  private val receiver: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<IIconResolver?> {
    /**
     * Both branches pass qualifier and parameters to Koin unchanged. Only the scope searched
     * differs.
     */
    override operator fun invoke(): IIconResolver? = if (receiver is KoinScopeComponent) {
            receiver.scope.get<IIconResolver>(qualifier, parameters)
        }
        else {
            // get throws if IIconResolver has no matching root definition, never returning null.
            receiver.getKoin().scopeRegistry.rootScope.get<IIconResolver>(qualifier, parameters)
        }

    }
