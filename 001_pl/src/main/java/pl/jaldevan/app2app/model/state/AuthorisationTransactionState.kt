/*
 * Parcelable form of an authorisation state. It fixes the base mode to AUTHORISATION_CONST and
 * parcels only amount, language and transactionType, without the mode int that the base class
 * writes. Data written here must be read back through this class's CREATOR, because the base
 * IPCTransactionState.CREATOR expects a different layout.
 */
package pl.jaldevan.app2app.model.state

import android.os.Parcel
import android.os.Parcelable

class AuthorisationTransactionState(
    override val amount: String,
    override val language: String,
    @Deprecated("It's deprecated to use this field in any project except Master application")
    override val transactionType: String?
) :
    IPCTransactionState(
        AUTHORISATION_CONST,
        amount = amount,
        language = language,
        transactionType = transactionType
    ) {
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(amount)
        out.writeString(language)
        out.writeString(transactionType)
    }

    class Creator : Parcelable.Creator<AuthorisationTransactionState> {
        /**
         * Reads the three strings in write order. amount and language must be non-null or this
         * throws, while transactionType may be null.
         */
        override fun createFromParcel(parcel: Parcel): AuthorisationTransactionState {
            return AuthorisationTransactionState(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthorisationTransactionState?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorisationTransactionState> = Creator()

    }
}
