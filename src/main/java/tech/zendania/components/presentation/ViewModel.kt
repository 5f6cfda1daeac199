/*
 * Base class for screens driven by actions: dispatch launches each action's process flow in
 * viewModelScope, folds every result into the state with plus and sends that result's effect.
 * observeState gives the latest state, and observeSideEffect hands each effect to one collector,
 * once.
 */
package tech.zendania.components.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

interface Action

interface Result

interface Effect

interface InfiniteState

abstract class ViewModel<A : Action, R : Result, S : InfiniteState, E : Effect>(
    initialState: S,
) : androidx.lifecycle.ViewModel() {

    private val state = MutableStateFlow(initialState)

    // Unlimited, so an effect sent before the screen collects is kept until it does.
    private val sideEffects = Channel<E>(Channel.UNLIMITED)

    abstract suspend fun A.process(): Flow<R>

    abstract fun S.plus(result: R): S

    abstract fun R.effect(): E

    fun dispatch(action: A) {
        viewModelScope.launch {
            action.process().collect { result ->
                state.value = state.value.plus(result)
                // Each result yields exactly one effect, sent after its state is set, and send
                // never suspends on this unlimited channel.
                sideEffects.send(result.effect())
            }
        }
    }

    fun observeState(): Flow<S> = state

    fun observeSideEffect(): Flow<E> = sideEffects.receiveAsFlow()
}
