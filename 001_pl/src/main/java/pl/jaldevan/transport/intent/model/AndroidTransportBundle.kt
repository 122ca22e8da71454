package pl.jaldevan.transport.intent.model

import android.content.Intent
import android.os.Parcelable

/**
 * Key under which Parcelable data will be put in bundle
 */
private const val PARCELABLE_KEY = "DATA_PARCEL"

/**
 * Root for all extras passed to the activity
 */
sealed class AndroidTransportBundle(open val requestCode :Int): Parcelable {

    companion object{

        /**
         * Mutates the receiver intent and returns Unit. A second bundle added the same way
         * replaces the first, since both use one key.
         */
        operator fun Intent.plus(bundle :AndroidTransportBundle){
            this.putExtra(PARCELABLE_KEY, bundle)
        }

        /**
         * Returns null when the intent has no extras or nothing is stored under the key.
         */
        fun Intent.getTransportBundle(): AndroidTransportBundle?{
            return this.extras?.getParcelable(PARCELABLE_KEY)
        }
    }
}
