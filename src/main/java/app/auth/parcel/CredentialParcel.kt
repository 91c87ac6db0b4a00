/*
 * Holds a type string and a Bundle and writes them into a Parcel as fields 1 and 2, between an
 * opening call whose result goes to the closing call.
 */
package app.auth.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.creators.u0_2

class CredentialParcel(
    val type: String,
    val data: Bundle
) : z7.a_2() {
    override fun writeToParcel(dest: Parcel, i: Int) {
        val beginSafeParcelable = u0.c_2.r(dest, 20293)
        u0.c_2.o(dest, 1, this.type)
        u0.c_2.l(dest, 2, this.data)
        u0.c_2.s(dest, beginSafeParcelable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialParcel> = u0_2(19)
    }
}
