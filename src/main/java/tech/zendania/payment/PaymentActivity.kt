/*
 * Hosts the payment flow in Compose navigation. The activity starts at the launcher route, handing
 * it the amount, tax, phone number and country code read from its intent. Every other step gets a
 * placeholder screen that only prints its route. A missing amount or tax reads as 0.0, and a
 * missing phone number or country code reads as null.
 */
package tech.zendania.payment

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.BasicText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import tech.zendania.components.ui.PaymentScreen
import tech.zendania.launcher.ui.launcherNavigation

class PaymentActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = PaymentScreen.Launcher.route) {
                launcherNavigation(
                    navController,
                    intent.getDoubleExtra("amount", 0.0),
                    intent.getDoubleExtra("tax", 0.0),
                    intent.getStringExtra("phoneNumber"),
                    intent.getStringExtra("countryCode"),
                )
                // Other features of the app: each shows only which step was reached.
                for (screen in listOf(PaymentScreen.AddCard, PaymentScreen.Otp, PaymentScreen.PhoneNumber, PaymentScreen.Biometrics)) {
                    composable(screen.route) { BasicText(screen.route) }
                }
            }
        }
    }
}
