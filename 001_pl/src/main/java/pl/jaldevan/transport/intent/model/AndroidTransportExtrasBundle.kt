/*
 * Carries an application package, request code, action and Bundle through a Parcel as one
 * AndroidTransportBundle subtype; writeToParcel and the nested Creator must handle the same fields
 * in the same order.
 */
package pl.jaldevan.transport.intent.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * bundle of data which cannot be parsed to any context type used by Jaldevan library itself
 */
data class AndroidTransportExtrasBundle(
    val applicationPackage: String,
    override val requestCode: Int,
    val action: String,
    val bundle: Bundle
) :
    AndroidTransportBundle(requestCode) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: changing it without changing createFromParcel in the
     * same way misreads every field after the change.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(applicationPackage)
        out.writeInt(requestCode)
        out.writeString(action)
        out.writeBundle(bundle)
    }

    class Creator : Parcelable.Creator<AndroidTransportExtrasBundle> {
        override fun createFromParcel(parcel: Parcel): AndroidTransportExtrasBundle {
            // Each !! throws a NullPointerException if the parcel held null for that field.
            return AndroidTransportExtrasBundle(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readBundle(AndroidTransportExtrasBundle::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AndroidTransportExtrasBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AndroidTransportExtrasBundle> = Creator()
    }
}
