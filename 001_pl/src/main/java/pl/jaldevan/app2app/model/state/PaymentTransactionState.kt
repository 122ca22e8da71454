/*
 * Parcelable payment state that mirrors the authorisation one but is built with PAYMENT_CONST. It
 * parcels amount, language and transactionType without the mode int, so the mode follows only from
 * which CREATOR reads it; the base IPCTransactionState.CREATOR would not match this layout.
 */
package pl.jaldevan.app2app.model.state

import android.os.Parcel
import android.os.Parcelable

class PaymentTransactionState(
    override val amount: String,
    override val language: String,
    @Deprecated("It's deprecated to use this field in any project except Master application")
    override val transactionType: String?
) : IPCTransactionState(
    PAYMENT_CONST,
    amount = amount,
    language = language,
    transactionType = transactionType
) {
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(amount)
        out.writeString(language)
        out.writeString(transactionType)
    }

    class Creator : Parcelable.Creator<PaymentTransactionState> {
        /**
         * amount and language must be non-null in the parcel or the !! assertions throw;
         * transactionType stays nullable.
         */
        override fun createFromParcel(parcel: Parcel): PaymentTransactionState {
            return PaymentTransactionState(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentTransactionState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTransactionState> = Creator()

    }
}
