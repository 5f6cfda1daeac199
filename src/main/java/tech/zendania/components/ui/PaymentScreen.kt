/*
 * Navigation destinations of the payment flow, each carrying the route string the nav graph
 * registers it under.
 */
package tech.zendania.components.ui

sealed class PaymentScreen(val route: String) {
    object Launcher : PaymentScreen("launcher")
    object AddCard : PaymentScreen("add_card")
    object Otp : PaymentScreen("otp")
    object PhoneNumber : PaymentScreen("phone_number")
    object Biometrics : PaymentScreen("biometrics")
}
