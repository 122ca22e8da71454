/*
 * Generic Parcelable transaction state that moves TransactionState values between processes.
 * fromTransactionState flattens a domain state into a mode int plus optional strings,
 * writeToParcel and Creator carry all five fields in a fixed order, and toTransactionState
 * rebuilds the domain value from the mode. toIpcTransactionStateState instead turns a generic
 * instance into the matching subclass, whose own parcel layout drops the mode int. Which fields
 * must be non-null depends on the mode, and both conversions rely on that pairing.
 */
package pl.jaldevan.app2app.model.state

import android.os.Parcel
import android.os.Parcelable
import pl.jaldevan.aidl.kotlin.model.TransactionState
import pl.jaldevan.aidl.kotlin.model.TransactionState.Authorization
import pl.jaldevan.aidl.kotlin.model.TransactionState.Idle
import pl.jaldevan.aidl.kotlin.model.TransactionState.PaymentProcessing
import pl.jaldevan.aidl.kotlin.model.TransactionState.ProcessingOperation

/**
 * mode decides which optional fields are meaningful and is matched against the constants in
 * TransactionStateKt.
 */
open class IPCTransactionState(
    val mode: Int,
    open val amount: String? = null,
    open val language: String? = null,
    open val message: String? = null,
    open val transactionType: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IPCTransactionState> = Creator()

        /**
         * A TransactionState subtype not listed here throws IllegalArgumentException naming its
         * class, so a new domain state would fail until it has a branch.
         */
        fun fromTransactionState(transactionState: TransactionState): IPCTransactionState {
            return when (transactionState) {
                is Authorization -> IPCTransactionState(
                    AUTHORISATION_CONST,
                    amount = transactionState.amount,
                    language = transactionState.language,
                    transactionType = transactionState.transactionType
                )
                is PaymentProcessing -> IPCTransactionState(
                    PAYMENT_CONST,
                    amount = transactionState.amount,
                    language = transactionState.language,
                    transactionType = transactionState.transactionType
                )
                is Idle -> IPCTransactionState(mode = IDLE_CONST)
                is ProcessingOperation -> IPCTransactionState(
                    COMMON_PROCESSING_CONST,
                    message = transactionState.message
                )
                else -> throw IllegalArgumentException("${transactionState::class.java.simpleName} can not be casted to IPCTransactionState")
            }
        }
    }

    fun toTransactionState(): TransactionState {
        // amount and language are asserted non-null for the authorisation and payment modes, and
        // message for the processing mode, so a mismatched instance throws NullPointerException.
        // Any unknown mode, for example 7, falls through to Idle.
        return when (mode) {
            AUTHORISATION_CONST -> Authorization(
                amount!!,
                language!!,
                transactionType
            )
            PAYMENT_CONST -> PaymentProcessing(
                amount!!,
                language!!,
                transactionType
            )
            COMMON_PROCESSING_CONST -> ProcessingOperation(message!!)
            else -> Idle
        }
    }

    fun toIpcTransactionStateState(): IPCTransactionState {
        // Uses the same mode dispatch and non-null assertions as toTransactionState but yields the
        // Parcelable subclass; an unrecognised mode becomes IdleTransactionState.
        return when (mode) {
            AUTHORISATION_CONST -> {
                AuthorisationTransactionState(
                    amount!!,
                    language!!,
                    transactionType
                )
            }
            PAYMENT_CONST -> {
                PaymentTransactionState(
                    amount!!,
                    language!!,
                    transactionType
                )
            }
            COMMON_PROCESSING_CONST -> {
                CommonProcessingState(
                    message!!
                )
            }
            else -> {
                IdleTransactionState()
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in Creator.createFromParcel: mode, amount, language,
     * message, transactionType.
     */
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeInt(this.mode)
        out.writeString(this.amount)
        out.writeString(this.language)
        out.writeString(this.message)
        out.writeString(this.transactionType)
    }

    class Creator : Parcelable.Creator<IPCTransactionState> {
        /**
         * Reads every string as nullable, so nothing is checked until a conversion method asserts
         * the fields its mode needs.
         */
        override fun createFromParcel(parcel: Parcel): IPCTransactionState {
            return IPCTransactionState(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IPCTransactionState?> = arrayOfNulls(size)
    }
}
