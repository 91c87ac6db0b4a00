package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/** Marks the moment [added] turns true with a haptic confirmation; nothing while it stays false. */
@Composable
fun AddedCelebration(added: Boolean) {
    val haptics = LocalHapticFeedback.current
    LaunchedEffect(added) {
        if (added) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
