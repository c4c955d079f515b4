package com.dalnovo.desktop

import ir.amirab.downloader.queue.QueueManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [QueueManager] from the receiver's own scope if it has one,
 * otherwise from Koin's root scope.
 */
public class QueueManagerProvider(
  private val receiver: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<QueueManager?> {
    /**
     * A null qualifier picks the definition registered without a name. A null parameters lambda
     * passes no injection parameters.
     */
    override operator fun invoke(): QueueManager? = if (receiver is KoinScopeComponent) {
            receiver.scope.get<QueueManager>(qualifier, parameters)
        }
        else {
            // Failure to resolve throws from get instead of returning null.
            receiver.getKoin().scopeRegistry.rootScope.get<QueueManager>(qualifier, parameters)
        }

    }
