/*
 * Lists the results the launcher can produce: work in flight, a step the user must still complete,
 * or a failure.
 */
package tech.zendania.launcher.presentation

import tech.zendania.components.presentation.Result

sealed interface LauncherResults : Result {

    object InFlight : LauncherResults

    object PhoneNumberRequired : LauncherResults

    object PaymentMethodMissing : LauncherResults

    /**
     * The only step result that carries data, the phone number it applies to.
     */
    data class OtpAndBiometricsRegistrationRequired(
        val phoneNumber: String
    ) : LauncherResults

    object AuthBiometrics : LauncherResults

    data class Error(val error: Throwable) : LauncherResults
}
