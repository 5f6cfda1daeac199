/*
 * Starts Koin once per process with the launcher's presentation module and a module of its own,
 * supplying the Android context for injection. PaymentBackend is one shared instance, so the
 * accounts and sessions it keeps last across uses. The four use cases are built fresh on each
 * request, each taking the backend or the context through its constructor.
 */
package tech.zendania.payment

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import tech.zendania.backend.PaymentBackend
import tech.zendania.launcher.presentation.LauncherPresentationDI
import tech.zendania.phone.domain.usecase.SavePhoneNumber
import tech.zendania.transaction.domain.usecase.CreateTransaction
import tech.zendania.transaction.domain.usecase.GetSessionId
import tech.zendania.user.domain.GetUserAuthStateInteractor

class PaymentApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@PaymentApplication)
            modules(LauncherPresentationDI.module, module {
                singleOf(::PaymentBackend)
                factoryOf(::CreateTransaction)
                factoryOf(::GetSessionId)
                factoryOf(::GetUserAuthStateInteractor)
                factoryOf(::SavePhoneNumber)
            })
        }
    }
}
