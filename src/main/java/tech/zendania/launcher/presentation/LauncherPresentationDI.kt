/*
 * Koin module that provides LauncherViewModel, resolving its four constructor arguments by type.
 */
package tech.zendania.launcher.presentation

import org.koin.core.module.Module
import org.koin.dsl.module

object LauncherPresentationDI {

    val module: Module = module {
        // factory builds a new view model on every request rather than sharing one.
        factory {
            LauncherViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
