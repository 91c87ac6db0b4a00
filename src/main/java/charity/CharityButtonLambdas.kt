/*
 * Holds fixed button contents as composable lambdas with a RowScope receiver, which is the shape
 * of the content slot that Material3 buttons take. Each lambda draws one localized label from
 * string resources, so any screen can reuse the same label without building it again.
 * ButtonLambdaTwo also puts an icon before its text, and ButtonLambdaFour draws its text in the
 * theme's error color.
 */
package charity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.quatalix.R

internal val ButtonLambdaZero: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.charity_reminder_change))
}

internal val ButtonLambdaOne: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.charity_guide_ok))
}

/**
 * The icon is 16dp with a 4dp spacer before the text. Its contentDescription is null, so
 * accessibility services read only the text label.
 */
internal val ButtonLambdaTwo: @Composable RowScope.() -> Unit = {
    Icon(imageVector = u0.a_2.i(), contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = stringResource(R.string.reminder_change))
}

internal val ButtonLambdaThree: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.retry))
}

/**
 * The text uses the color scheme's error color, which sets logout apart from the neutral labels.
 */
internal val ButtonLambdaFour: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.drawer_logout), color = MaterialTheme.colorScheme.error)
}

internal val ButtonLambdaFive: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
}

internal val ButtonLambdaSix: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.confirm))
}

internal val ButtonLambdaSeven: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
}
