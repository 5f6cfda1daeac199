/*
 * Cold flow over backend transaction creation: the backend is called only on collection, and a
 * refusal is thrown to the collector.
 */
package tech.zendania.transaction.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tech.zendania.backend.PaymentBackend

class CreateTransaction(private val backend: PaymentBackend) {

    operator fun invoke(amount: Double, tax: Double): Flow<String> = flow {
        emit(backend.createTransaction(amount, tax))
    }
}
