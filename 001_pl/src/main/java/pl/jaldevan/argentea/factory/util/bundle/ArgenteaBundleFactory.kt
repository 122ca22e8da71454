package pl.jaldevan.argentea.factory.util.bundle

import android.os.Bundle

internal class ArgenteaBundleFactory {

    fun produce(callingPackage: String, data: String) =
        Bundle().also {
          it.putString(
            "callerPackage",
            callingPackage
          )
          it.putString(
            "data",
            data
          )
        }

    /**
     * Inverse of produce; either !! throws NullPointerException when its key is missing or null.
     */
    fun extract(bundle: Bundle) =
        Pair(
            bundle.getString("callerPackage")!!,
            bundle.getString("data")!!
        )
}
