/*
 * Parcelable idle state with no data. The base mode is IDLE_CONST, and the parcel holds one int
 * that the Creator reads and ignores.
 */
package pl.jaldevan.app2app.model.state

import android.os.Parcel
import android.os.Parcelable

class IdleTransactionState : IPCTransactionState(IDLE_CONST) {
    override fun writeToParcel(out: Parcel, p1: Int) {
        // Placeholder value, read and discarded by Creator
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<IdleTransactionState> {
        override fun createFromParcel(parcel: Parcel): IdleTransactionState {
            // Consumes the int written by writeToParcel so the parcel position stays aligned with
            // what was written.
            parcel.readInt()

            return IdleTransactionState()
        }

        override fun newArray(size: Int): Array<IdleTransactionState?> = arrayOfNulls(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdleTransactionState> = Creator()

    }
}
