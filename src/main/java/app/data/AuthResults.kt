package app.data

import ir.quatalix.app.core.data.User

/** A code was sent to [phone]; a new one may be asked for after [resendAfterSeconds]. */
data class OtpRequestData(val phone: String, val resendAfterSeconds: Int, val code: String?)

/** A signed-in [user]; [isNewUser] when the account was just created and has no name yet. */
data class LoginResult(val isNewUser: Boolean, val user: User)
