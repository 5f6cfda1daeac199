/*
 * Plain-text status views: an error message, with a default when it is null, and a loading notice.
 */
package tech.zendania.components.ui

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable

@Composable
fun Error(message: String?) {
    BasicText(message ?: "Something went wrong")
}

@Composable
fun Loading() {
    BasicText("Loading…")
}
