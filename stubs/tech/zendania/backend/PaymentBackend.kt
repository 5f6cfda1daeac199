// Stand-in for the payment backend, which can't be had here: it keeps all it is told in memory.
package tech.zendania.backend

import java.util.UUID

class PaymentBackend {

    private var latestSessionId: String? = null
    private val accounts = mutableMapOf<Pair<String?, String>, Boolean>()

    /** Opens a new session for the transaction and answers the transaction's new id. */
    fun createTransaction(amount: Double, tax: Double): String {
        require(amount > 0) { "Payment refused: the amount must be above zero" }
        latestSessionId = UUID.randomUUID().toString()
        return UUID.randomUUID().toString()
    }

    fun latestSessionId(): String = checkNotNull(latestSessionId)

    /** Null where there is no such account. */
    fun hasPaymentMethod(countryCode: String?, phoneNumber: String): Boolean? = accounts[countryCode to phoneNumber]

    /** Registration belongs to other features of the app: only tests and tries call this. */
    fun registerAccount(countryCode: String?, phoneNumber: String, hasPaymentMethod: Boolean) {
        accounts[countryCode to phoneNumber] = hasPaymentMethod
    }
}
