/*
 * Writes its PendingIntent as field 1 with the caller's flags i; the value returned by the first
 * writer call is handed to the last one.
 */
package app.auth.parcel

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import parcel.creators.u0_2

class PendingIntentParcel(val pendingIntent: PendingIntent) : z7.a_2() {
    override fun writeToParcel(dest: Parcel, i: Int) {
        val beginSafeParcelable = u0.c_2.r(dest, 20293)
        u0.c_2.n(dest, 1, this.pendingIntent, i)
        u0.c_2.s(dest, beginSafeParcelable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingIntentParcel> = u0_2(23)
    }
}
