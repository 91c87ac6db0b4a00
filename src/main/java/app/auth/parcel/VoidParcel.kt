/*
 * Writes no fields: writeToParcel only pairs the opening call with the closing call on its result.
 */
package app.auth.parcel

import android.os.Parcel
import android.os.Parcelable
import parcel.creators.u0_2

class VoidParcel : z7.a_2() {
    override fun writeToParcel(dest: Parcel, i: Int) {
        u0.c_2.s(dest, u0.c_2.r(dest, 20293))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoidParcel> = u0_2(25)
    }
}
