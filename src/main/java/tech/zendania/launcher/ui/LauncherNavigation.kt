/*
 * Registers the launcher destination in a navigation graph and passes the payment amount, tax and
 * optional starting phone details, with the controller, into LauncherScreen.
 */
package tech.zendania.launcher.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import tech.zendania.components.ui.PaymentScreen

fun NavGraphBuilder.launcherNavigation(
    navController: NavHostController,
    total: Double,
    tax: Double,
    initialPhoneNumber: String?,
    initialCountryCode: String?,
) {
    // Uses the route shared with the other payment screens, so navigate calls that use it reach
    // here.
    composable(PaymentScreen.Launcher.route) {
        LauncherScreen(
            phoneNumber = initialPhoneNumber,
            countryCode = initialCountryCode,
            amount = total,
            tax = tax,
            navController = navController,
        )
    }
}
