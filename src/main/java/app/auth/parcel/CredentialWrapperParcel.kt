/*
 * Wraps a CredentialParcel and writes it into a Parcel as field 1, passing the incoming flags i on
 * to the nested write.
 */
package app.auth.parcel

import android.os.Parcel
import android.os.Parcelable
import parcel.creators.u0_2

class CredentialWrapperParcel(val credential: CredentialParcel) : z7.a_2() {
    override fun writeToParcel(dest: Parcel, i: Int) {
        val beginSafeParcelable = u0.c_2.r(dest, 20293)
        u0.c_2.n(dest, 1, this.credential, i)
        u0.c_2.s(dest, beginSafeParcelable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialWrapperParcel> = u0_2(22)
    }
}
