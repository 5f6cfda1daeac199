/*
 * Possible next steps for the user before paying; only the OTP registration case carries the phone
 * number it applies to.
 */
package tech.zendania.user.domain.model

sealed class UserAuthState {
    object Empty : UserAuthState()
    object RequiresPhoneNumber : UserAuthState()
    object RequiresBiometricAuth : UserAuthState()
    data class RequiresOtpAndBiometricRegistration(val phoneNumber: String) : UserAuthState()
    object RequiresPaymentMethod : UserAuthState()
}
