/*
 * Exposes DefaultCategories as a callable that resolves it through Koin on demand, so the result
 * depends on which scope the receiver offers at call time.
 */
package com.dalnovo.desktop

import com.dalnovo.shared.util.category.DefaultCategories
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [DefaultCategories] from the receiver's own scope if it has one,
 * otherwise from Koin's root scope.
 */
public class DefaultCategoriesProvider(
  private val receiver: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<DefaultCategories?> {
    override operator fun invoke(): DefaultCategories? = if (receiver is KoinScopeComponent) {
            receiver.scope.get<DefaultCategories>(qualifier, parameters)
        }
        else {
            // The qualifier and parameters given at construction are reused unchanged for every
            // root-scope lookup.
            receiver.getKoin().scopeRegistry.rootScope.get<DefaultCategories>(qualifier, parameters)
        }

    }
