/*
 * Builds the navigation drawer: an optional header for the signed-in user, a scrollable list of
 * entries, and a logout entry behind a confirmation dialog. Each entry reports a fixed
 * DrawerDestination through onNavigate, so the caller decides what navigation means. A remembered
 * flag is the only state here; it decides whether the confirmation dialog is shown. Sign-out
 * happens only through the dialog's confirm button, which calls onClose and then onLogout, in that
 * order.
 */
package drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.quatalix.R
import ir.quatalix.app.core.data.User

/** The drawer's entries, in the order of its menu (the shell maps each ordinal to its screen). */
enum class DrawerDestination { PROFILE, SETTINGS, GUIDE, FAQ, ABOUT, SUPPORT }

/** The drawer's panel, from the compiled drawer body (app/calendar ComposeLambda kind 3). */
object DrawerContents {
    /**
     * Holds no navigation or session logic of its own; every tap becomes a call to one of the
     * three callbacks.
     */
    @Composable
    fun DrawerPanel(user: User?, onClose: () -> Unit, onNavigate: (DrawerDestination) -> Unit, onLogout: () -> Unit) {
        // Remembered across recompositions and true only while the logout confirmation is showing;
        // every dialog path (dismiss request, confirm, cancel) sets it back to false.
        val logoutDialog = remember { mutableStateOf(false) }
        ModalDrawerSheet {
            Column(Modifier.fillMaxHeight()) {
                // With no user the header is left out and the list starts at the top; a header tap
                // goes to PROFILE, the same as the first entry.
                if (user != null) UserHeader(user) { onNavigate(DrawerDestination.PROFILE) }
                // weight(1f) gives the list only the height left under the header, which gives
                // verticalScroll a bounded height so the entries scroll instead of overflowing.
                Column(
                    modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // Each entry passes its own constant destination, and the entries are listed
                    // in the same order as the enum.
                    DrawerItem(Icons.Filled.Person, R.string.drawer_profile, R.string.drawer_profile_desc) { onNavigate(DrawerDestination.PROFILE) }
                    DrawerItem(Icons.Filled.Tune, R.string.drawer_settings, R.string.drawer_settings_desc) { onNavigate(DrawerDestination.SETTINGS) }
                    DrawerItem(Icons.Filled.School, R.string.drawer_guide, R.string.drawer_guide_desc) { onNavigate(DrawerDestination.GUIDE) }
                    DrawerItem(Icons.Filled.Help, R.string.drawer_faq, R.string.drawer_faq_desc) { onNavigate(DrawerDestination.FAQ) }
                    DrawerItem(Icons.Filled.Info, R.string.drawer_about, R.string.drawer_about_desc) { onNavigate(DrawerDestination.ABOUT) }
                    // The divider separates the informational entries above from support and
                    // logout below.
                    HorizontalDivider(Modifier.padding(vertical = 4.dp))
                    DrawerItem(Icons.Filled.SupportAgent, R.string.drawer_support, R.string.drawer_support_desc) { onNavigate(DrawerDestination.SUPPORT) }
                    // Logout asks first; only the dialog's confirm signs out.
                    DrawerItem(Icons.AutoMirrored.Filled.Logout, R.string.drawer_logout, null) { logoutDialog.value = true }
                }
            }
        }
        // Composed after the drawer sheet rather than inside it, and shown only while the flag is
        // true.
        if (logoutDialog.value) {
            AlertDialog(
                onDismissRequest = { logoutDialog.value = false },
                confirmButton = {
                    TextButton(onClick = { logoutDialog.value = false; onClose(); onLogout() }) { Text(stringResource(R.string.drawer_logout)) }
                },
                dismissButton = { TextButton(onClick = { logoutDialog.value = false }) { Text(stringResource(R.string.cancel)) } },
                text = { Text(stringResource(R.string.logout_confirm)) },
            )
        }
    }

    /** The signed-in user's name and phone; a tap opens the profile. */
    @Composable
    fun UserHeader(user: User, onClick: () -> Unit) {
        // clickable comes before padding, so the padded 20dp border is part of the touch area.
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(20.dp)) {
            // listOfNotNull drops a missing name part, so a first name with no last name prints
            // with no trailing space, and both missing gives an empty line.
            Text(listOfNotNull(user.firstName, user.lastName).joinToString(" "), style = MaterialTheme.typography.titleMedium)
            // The phone is preferred; email is the fallback, then an empty string when both are
            // null.
            Text(user.phone ?: user.email.orEmpty(), style = MaterialTheme.typography.bodySmall)
        }
    }

    /**
     * A null description leaves out the second line, which the logout entry uses; the icon has no
     * content description because the title text already names the entry.
     */
    @Composable
    private fun DrawerItem(icon: ImageVector, title: Int, description: Int?, onClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Column {
                Text(stringResource(title), style = MaterialTheme.typography.bodyLarge)
                if (description != null) Text(stringResource(description), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
