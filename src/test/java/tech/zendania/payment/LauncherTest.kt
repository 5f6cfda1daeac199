/*
 * Robolectric tests of the launcher step. One opens PaymentActivity with intent extras and looks
 * for the text shown. The other drives LauncherViewModel from Koin directly and checks its states,
 * effects and saved phone number.
 */
package tech.zendania.payment

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tech.zendania.backend.PaymentBackend
import tech.zendania.launcher.presentation.LauncherActions.StartPayment
import tech.zendania.launcher.presentation.LauncherSideEffects
import tech.zendania.launcher.presentation.LauncherState
import tech.zendania.launcher.presentation.LauncherViewModel

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Koin is global, so it is stopped after each test and no context outlives it.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Every launch uses tax 1.5 and country code +44, and the scenario is closed once the text
     * check finishes.
     */
    private fun assertStartShows(text: String, amount: Double, phoneNumber: String? = null) {
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
            .putExtra("amount", amount).putExtra("tax", 1.5)
            .putExtra("phoneNumber", phoneNumber).putExtra("countryCode", "+44")
        ActivityScenario.launch<PaymentActivity>(intent).use { compose.onNodeWithText(text).assertExists() }
    }

    @Test
    fun activityOpensTheNextStepOrShowsTheRefusal() {
        // No phone number leads to the phone number step.
        assertStartShows("phone_number", 10.0)
        // An unregistered number gets null from the backend, so OTP registration follows.
        assertStartShows("otp", 10.0, "7700900123")
        // Amount 0.0 breaks the backend's amount > 0 rule, and its message is expected on screen.
        assertStartShows("Payment refused: the amount must be above zero", 0.0)
    }

    @Test
    fun viewModelSendsAKnownUserOnAndSavesThePhoneNumber() {
        val koin = GlobalContext.get()
        // Number 1 has a payment method and 2 has none, leading to biometrics and to adding a
        // method respectively.
        koin.get<PaymentBackend>().registerAccount("+44", "1", hasPaymentMethod = true)
        koin.get<PaymentBackend>().registerAccount("+44", "2", hasPaymentMethod = false)
        for ((phoneNumber, effect) in listOf("1" to LauncherSideEffects.AuthBiometrics, "2" to LauncherSideEffects.AddRequiredPaymentMethod)) {
            val viewModel = koin.get<LauncherViewModel>()
            assertNotSame(viewModel, koin.get<LauncherViewModel>())
            val states = mutableListOf<LauncherState>()
            // StateFlow hands a new collector its current value first, which is why Idle leads the
            // list.
            viewModel.viewModelScope.launch { viewModel.observeState().toList(states) }
            viewModel.dispatch(StartPayment(10.0, 1.5, "+44", phoneNumber))
            assertEquals(listOf(LauncherState.Idle, LauncherState.Loading, LauncherState.Idle), states)
            // Both effects stay buffered in the unlimited channel until this collector takes them.
            assertEquals(listOf(LauncherSideEffects.Idle, effect), runBlocking { viewModel.observeSideEffect().take(2).toList() })
        }
        // Each loop round saved its number, so the last one, "2", remains.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("phone", 0)
        assertEquals("2", preferences.getString("phoneNumber", null))
        assertEquals("+44", preferences.getString("countryCode", null))
    }
}
