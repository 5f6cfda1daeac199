/*
 * Decides the user's next step from the phone number and the backend's account lookup, emitted
 * once as a cold flow.
 */
package tech.zendania.user.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tech.zendania.backend.PaymentBackend
import tech.zendania.user.domain.model.UserAuthState

class GetUserAuthStateInteractor(private val backend: PaymentBackend) {

    operator fun invoke(phoneNumber: String?, countryCode: String?): Flow<UserAuthState> = flow {
        emit(
            when {
                // A blank or missing number never reaches the backend, and this check smart-casts
                // phoneNumber to non-null below.
                phoneNumber.isNullOrBlank() -> UserAuthState.RequiresPhoneNumber
                else -> when (backend.hasPaymentMethod(countryCode, phoneNumber)) {
                    // Null means no account for this country code and number, so the user must
                    // register through OTP and biometrics.
                    null -> UserAuthState.RequiresOtpAndBiometricRegistration(phoneNumber)
                    true -> UserAuthState.RequiresBiometricAuth
                    false -> UserAuthState.RequiresPaymentMethod
                }
            }
        )
    }
}
