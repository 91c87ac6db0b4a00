/*
 * Supplies a row's contents as a callable object: a small spinner while loading is true, otherwise
 * an icon, a 6 dp gap and the members label. The RowScope argument is accepted but not used.
 */
package app.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.quatalix.R

class MembersButtonContent(val loading: Boolean) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The spinner and the icon are both 18 dp, so switching loading does not resize the
        // leading element.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp
            )
        } else {
            // The icon has no content description, so screen readers rely on the label text that
            // follows.
            Icon(
                imageVector = u.s_2.o(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.my_plans_members),
            )
        }
    }
}
