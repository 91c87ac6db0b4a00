/*
 * Parcelable holder for one request Bundle, read back through the CREATOR built by
 * CreatorFactory(11).
 */
package app.message

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import common.ParcelWriter
import creator.CreatorFactory
import parcel.ParcelableBase

class PrimaryRequest(val requestBundle: Bundle) : ParcelableBase() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The position beginHeader returns must reach finishHeader, and the bundle is written
        // between them as field 1.
        val headerPosition = ParcelWriter.beginHeader(dest, 20293)
        ParcelWriter.writeBundle(dest, 1, requestBundle)
        ParcelWriter.finishHeader(dest, headerPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryRequest> = CreatorFactory(11)
    }
}
