/*
 * Parcelable processing state that holds only a message. The base is built with
 * COMMON_PROCESSING_CONST and null amount, language and transactionType, and the parcel carries
 * just the message string.
 */
package pl.jaldevan.app2app.model.state

import android.os.Parcel
import android.os.Parcelable

class CommonProcessingState(override val message: String) :
    IPCTransactionState(COMMON_PROCESSING_CONST, null, null, transactionType = null) {
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(message)
    }

    class Creator : Parcelable.Creator<CommonProcessingState> {
        /**
         * A null message in the parcel throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): CommonProcessingState = CommonProcessingState(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CommonProcessingState?> = arrayOfNulls(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonProcessingState> = Creator()

    }
}
