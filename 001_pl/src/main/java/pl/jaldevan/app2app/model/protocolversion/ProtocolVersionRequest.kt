/*
 * Carries a protocol name between processes as a Parcelable. writeToParcel stores the single
 * string, and the nested Creator, exposed through the CREATOR field, reads it back in the same
 * order.
 */
package pl.jaldevan.app2app.model.protocolversion

import android.os.Parcel
import android.os.Parcelable

class ProtocolVersionRequest(val protocolName: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(protocolName)
    }

    class Creator : Parcelable.Creator<ProtocolVersionRequest> {
        override fun createFromParcel(parcel: Parcel): ProtocolVersionRequest {
            // A null string in the parcel makes this throw NullPointerException, because
            // protocolName is non-null.
            return ProtocolVersionRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProtocolVersionRequest?> = arrayOfNulls(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProtocolVersionRequest> = Creator()

    }
}
