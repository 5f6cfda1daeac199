/*
 * Defines the launcher's one action: start a payment with an amount, a tax and optional contact
 * details.
 */
package tech.zendania.launcher.presentation

import tech.zendania.components.presentation.Action

sealed class LauncherActions : Action {
    data class StartPayment(
        val amount: Double,
        val tax: Double,
        val countryCode: String?,
        val phoneNumber: String?,
    ) : LauncherActions()
}
