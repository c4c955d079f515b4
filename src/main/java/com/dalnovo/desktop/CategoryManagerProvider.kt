/*
 * Defers resolving CategoryManager until invocation, when it asks Koin using the stored qualifier
 * and parameters.
 */
package com.dalnovo.desktop

import com.dalnovo.shared.util.category.CategoryManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [CategoryManager] from the receiver's own scope if it has one,
 * otherwise from Koin's root scope.
 */
public class CategoryManagerProvider(
  private val receiver: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<CategoryManager?> {
    /**
     * Scoped receivers are checked first, so a CategoryManager defined in their own scope is the
     * one they get, and all other receivers use the root scope.
     */
    override operator fun invoke(): CategoryManager? = if (receiver is KoinScopeComponent) {
            receiver.scope.get<CategoryManager>(qualifier, parameters)
        }
        else {
            receiver.getKoin().scopeRegistry.rootScope.get<CategoryManager>(qualifier, parameters)
        }

    }
