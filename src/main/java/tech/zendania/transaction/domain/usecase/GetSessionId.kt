/*
 * Cold flow emitting the backend's latest session id when collected; the backend throws if no
 * transaction has been created yet.
 */
package tech.zendania.transaction.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tech.zendania.backend.PaymentBackend

class GetSessionId(private val backend: PaymentBackend) {

    operator fun invoke(): Flow<String> = flow { emit(backend.latestSessionId()) }
}
