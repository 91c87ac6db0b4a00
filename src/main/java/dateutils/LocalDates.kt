package dateutils

import java.util.TimeZone

/**
 * The server writes its times in UTC without a zone and Gson reads them as local times: this moves
 * such a time to the instant it really names.
 */
fun Long.toLocalDate(): Long = this + TimeZone.getDefault().getOffset(this)
