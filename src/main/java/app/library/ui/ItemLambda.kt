/*
 * Wraps the player controls in a Surface and adds them to a lazy list as a single item, inset 12
 * dp on each side.
 */
package app.library.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AudioCard(state: SpeedController, modifier: Modifier = Modifier) {
    Surface(modifier = modifier) {
        PlayerControls(state)
    }
}

/**
 * Adds one unkeyed item, so each call adds another card to the list.
 */
internal fun LazyListScope.audioCardItem(state: SpeedController) {
    item {
        AudioCard(state, Modifier.padding(horizontal = 12.dp))
    }
}
