package app.alriren

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Scrollable column that puts 8dp between the children of [content].
internal fun scrollingColumn(content: @Composable ColumnScope.() -> Unit): @Composable () -> Unit = {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Runs with the Column's scope as receiver, so every child it emits gets the 8dp spacing
        // and scrolls as one; the scroll position survives recomposition.
        content()
    }
}

// Column that pads [content] by 16dp on every side.
internal fun paddedColumn(content: @Composable ColumnScope.() -> Unit): @Composable () -> Unit = {
    Column(Modifier.padding(16.dp)) {
        // Runs in the Column's scope, so its children stack vertically inside the padding.
        content()
    }
}

// Shows [content] with the theme's content color provided.
internal fun themedContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground, content)
}
