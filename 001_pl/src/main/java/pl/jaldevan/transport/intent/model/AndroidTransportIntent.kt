/*
 * Wraps a whole Intent as an AndroidTransportBundle with request code fixed at 0, parceling it as
 * one nested Parcelable that the Creator reads back.
 */
package pl.jaldevan.transport.intent.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Bundle which wrap default intent
 */
data class AndroidTransportIntent(val intent: Intent) : AndroidTransportBundle(0) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(intent, flags)
    }

    class Creator : Parcelable.Creator<AndroidTransportIntent> {
        override fun createFromParcel(parcel: Parcel): AndroidTransportIntent {
            // Reads with this class's class loader; the !! throws if the parcel stored a null
            // Intent.
            return AndroidTransportIntent(parcel.readParcelable(AndroidTransportIntent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<AndroidTransportIntent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AndroidTransportIntent> = Creator()
    }
}
