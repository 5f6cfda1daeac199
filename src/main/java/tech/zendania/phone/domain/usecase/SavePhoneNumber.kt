/*
 * Stores the phone number and country code in the private "phone" preferences.
 */
package tech.zendania.phone.domain.usecase

import android.content.Context

class SavePhoneNumber(private val context: Context) {

    // A null value clears its key.
    suspend operator fun invoke(phoneNumber: String?, countryCode: String?) {
        context.getSharedPreferences("phone", Context.MODE_PRIVATE).edit()
            .putString("phoneNumber", phoneNumber)
            .putString("countryCode", countryCode)
            .apply()
    }
}
