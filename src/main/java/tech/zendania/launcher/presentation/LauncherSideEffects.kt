/*
 * Effects the launcher can emit, one for each onboarding or authentication step, plus Idle.
 */
package tech.zendania.launcher.presentation

import tech.zendania.components.presentation.Effect

sealed class LauncherSideEffects : Effect {
    object RegisterUserWithPhoneNumber : LauncherSideEffects()
    object AddRequiredPaymentMethod : LauncherSideEffects()
    /**
     * Mirrors OtpAndBiometricsRegistrationRequired in LauncherResults and keeps its phone number.
     */
    data class VerifyOtpAndRegisterBiometrics(val phoneNumber: String) : LauncherSideEffects()
    object AuthBiometrics : LauncherSideEffects()
    object Idle : LauncherSideEffects()
}
