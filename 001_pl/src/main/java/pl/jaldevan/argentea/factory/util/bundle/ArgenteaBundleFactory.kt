/*
 * Packs the calling package name and a data string into an Android Bundle under ArgenteaConst
 * keys, and reads the same two values back out.
 */
package pl.jaldevan.argentea.factory.util.bundle

import android.os.Bundle
import pl.jaldevan.argentea.conversion.extension.ArgenteaConst

internal class ArgenteaBundleFactory {

    fun produce(callingPackage: String, data: String) =
        Bundle().also {
          it.putString(
            ArgenteaConst.CALLING_PACKAGE_EXTRA_KEY,
            callingPackage
          )
          it.putString(
            ArgenteaConst.DATA_EXTRA_KEY,
            data
          )
        }

    /**
     * Returns (callingPackage, data) in the order produce takes them; with !! a bundle that lacks
     * either key throws NullPointerException instead of yielding null.
     */
    fun extract(bundle: Bundle) =
        Pair(
            bundle.getString(ArgenteaConst.CALLING_PACKAGE_EXTRA_KEY)!!,
            bundle.getString(ArgenteaConst.DATA_EXTRA_KEY)!!
        )
}
