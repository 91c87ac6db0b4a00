package app.alriren

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.displayText

// TextButton label showing the string resource [resId].
internal fun textButtonLabel(resId: Int): @Composable RowScope.() -> Unit = {
    Text(stringResource(resId))
}

// Badge label showing [count], capped at 99.
internal fun badgeLabel(count: Int): @Composable RowScope.() -> Unit = {
    Text(displayText((if (count > 99) 99 else count).toString()))
}
