/*
 * Writes one Boolean into a Parcel as field 1, encoded as the int 1 for true or 0 for false,
 * between the same opening and closing calls.
 */
package app.auth.parcel

import android.os.Parcel
import android.os.Parcelable
import parcel.creators.u0_2

class FlagParcel(val value: Boolean) : z7.a_2() {
    override fun writeToParcel(dest: Parcel, i: Int) {
        val beginSafeParcelable = u0.c_2.r(dest, 20293)
        // Field 1 holds a 4-byte int
        u0.c_2.t(dest, 1, 4)
        dest.writeInt(if (value) 1 else 0)
        u0.c_2.s(dest, beginSafeParcelable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagParcel> = u0_2(18)
    }
}
