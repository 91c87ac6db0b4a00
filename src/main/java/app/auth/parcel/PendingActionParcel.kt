/*
 * Carries a PendingIntent and writes it into a Parcel as field 1, forwarding the flags i, between
 * an opening call whose returned value the closing call receives.
 */
package app.auth.parcel

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import parcel.creators.u0_2

class PendingActionParcel(val pendingIntent: PendingIntent) : z7.a_2() {
    override fun writeToParcel(dest: Parcel, i: Int) {
        val beginSafeParcelable = u0.c_2.r(dest, 20293)
        u0.c_2.n(dest, 1, this.pendingIntent, i)
        u0.c_2.s(dest, beginSafeParcelable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingActionParcel> = u0_2(24)
    }
}
