/*
 * Handles the launcher's StartPayment action by chaining use cases that create a transaction,
 * fetch a session id and look up the user's auth state, then turning that state into a
 * LauncherResults. plus turns each result into a LauncherState, and effect turns it into a
 * LauncherSideEffects.
 */
package tech.zendania.launcher.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import tech.zendania.components.presentation.ViewModel
import tech.zendania.phone.domain.usecase.SavePhoneNumber
import tech.zendania.transaction.domain.usecase.CreateTransaction
import tech.zendania.transaction.domain.usecase.GetSessionId
import tech.zendania.user.domain.GetUserAuthStateInteractor
import tech.zendania.user.domain.model.UserAuthState

class LauncherViewModel(
  private val createTransaction: CreateTransaction,
  private val getSessionId: GetSessionId,
  private val getUserAuthStateInteractor: GetUserAuthStateInteractor,
  private val savePhoneNumber: SavePhoneNumber,
) : ViewModel<LauncherActions, LauncherResults, LauncherState, LauncherSideEffects>(
  LauncherState.Idle,
) {

  /**
   * The outer onStart runs first, so InFlight is emitted before savePhoneNumber runs and before
   * the chain starts. flatMapMerge drops each upstream value, so every emitted transaction starts
   * a session lookup and every session id starts an auth lookup. A chain that completes without
   * emitting yields PhoneNumberRequired. catch sits upstream of both onStart calls, so a failure
   * in savePhoneNumber does not become an Error result.
   */
  override suspend fun LauncherActions.process(): Flow<LauncherResults> {
    return when (this) {
      is LauncherActions.StartPayment -> createTransaction(amount, tax)
        .flatMapMerge { getSessionId() }
        .flatMapMerge { getUserAuthStateInteractor(phoneNumber, countryCode) }
        .map { it.asLauncherResult() }
        .onEmpty { emit(LauncherResults.PhoneNumberRequired) }
        .catch {
          it.printStackTrace()
          emit(LauncherResults.Error(it))
        }
        .onStart { savePhoneNumber(phoneNumber, countryCode) }
        .onStart { emit(LauncherResults.InFlight) }
    }
  }

  /**
   * The current state is ignored: only Error and InFlight set a specific state, and every other
   * result resets to Idle.
   */
  override fun LauncherState.plus(result: LauncherResults): LauncherState {
    return when (result) {
      is LauncherResults.Error -> LauncherState.Error(result.error)
      LauncherResults.InFlight -> LauncherState.Loading
      else -> LauncherState.Idle
    }
  }

  /**
   * The when covers every result with no else branch, so a new LauncherResults subtype has to be
   * mapped here.
   */
  override fun LauncherResults.effect(): LauncherSideEffects {
    return when (this) {
      LauncherResults.AuthBiometrics -> LauncherSideEffects.AuthBiometrics
      is LauncherResults.Error -> LauncherSideEffects.Idle
      LauncherResults.InFlight -> LauncherSideEffects.Idle
      LauncherResults.PaymentMethodMissing -> LauncherSideEffects.AddRequiredPaymentMethod
      LauncherResults.PhoneNumberRequired -> LauncherSideEffects.RegisterUserWithPhoneNumber
      is LauncherResults.OtpAndBiometricsRegistrationRequired -> LauncherSideEffects.VerifyOtpAndRegisterBiometrics(
        phoneNumber,
      )
    }
  }

  /**
   * Empty is treated like RequiresPhoneNumber, matching the result for an empty flow.
   */
  private fun UserAuthState.asLauncherResult(): LauncherResults {
    return when (this) {
      UserAuthState.Empty,
      UserAuthState.RequiresPhoneNumber,
      -> LauncherResults.PhoneNumberRequired

      UserAuthState.RequiresBiometricAuth -> LauncherResults.AuthBiometrics
      is UserAuthState.RequiresOtpAndBiometricRegistration -> LauncherResults.OtpAndBiometricsRegistrationRequired(
        phoneNumber,
      )

      UserAuthState.RequiresPaymentMethod -> LauncherResults.PaymentMethodMissing
    }
  }

}
