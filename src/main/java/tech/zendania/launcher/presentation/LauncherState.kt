/*
 * Launcher states are Loading, Idle or Error, whose exception defaults to null so it can be built
 * without a cause.
 */
package tech.zendania.launcher.presentation

import tech.zendania.components.presentation.InfiniteState

sealed class LauncherState : InfiniteState {
    object Loading : LauncherState()
    object Idle : LauncherState()
    data class Error(val exception: Throwable? = null) : LauncherState()
}
