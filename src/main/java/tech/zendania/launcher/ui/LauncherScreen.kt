/*
 * Shows the launcher step of the payment flow. It gets a view model from Koin, starts the payment
 * once, and turns side effects into navigation to the next payment screen. The state decides what
 * is drawn: an error message, a loading indicator or nothing.
 */
package tech.zendania.launcher.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import tech.zendania.components.ui.Error
import tech.zendania.components.ui.Loading
import tech.zendania.components.ui.PaymentScreen
import tech.zendania.launcher.presentation.LauncherActions
import tech.zendania.launcher.presentation.LauncherSideEffects
import tech.zendania.launcher.presentation.LauncherState
import tech.zendania.launcher.presentation.LauncherViewModel

@Composable
fun LauncherScreen(
    phoneNumber: String?,
    countryCode: String?,
    amount: Double,
    tax: Double,
    navController: NavHostController,
) {
    val launcherViewModel: LauncherViewModel = koinViewModel()

    // Keyed on Unit, so it runs once when the screen enters composition and does not restart if
    // the arguments change on recomposition.
    LaunchedEffect(Unit) {
        launcherViewModel.dispatch(LauncherActions.StartPayment(amount, tax, countryCode, phoneNumber))

        // Collects as a child of the effect, so collection stops when the screen leaves
        // composition.
        launch {
            launcherViewModel.observeSideEffect().collect { sideEffect ->
                sideEffect.toScreenRoute()?.let { navController.navigate(it) }
            }
        }
    }

    // Idle is drawn until the state flow first emits.
    val state = launcherViewModel.observeState().collectAsState(LauncherState.Idle).value

    when (state) {
        is LauncherState.Error -> Error(state.exception?.message)
        LauncherState.Loading -> Loading()
        LauncherState.Idle -> {}
    }
}

/**
 * Idle maps to null, so that side effect causes no navigation.
 */
private fun LauncherSideEffects.toScreenRoute(): String? = when (this) {
    LauncherSideEffects.AddRequiredPaymentMethod -> PaymentScreen.AddCard.route
    is LauncherSideEffects.VerifyOtpAndRegisterBiometrics -> PaymentScreen.Otp.route
    LauncherSideEffects.RegisterUserWithPhoneNumber -> PaymentScreen.PhoneNumber.route
    LauncherSideEffects.AuthBiometrics -> PaymentScreen.Biometrics.route
    LauncherSideEffects.Idle -> null
}
