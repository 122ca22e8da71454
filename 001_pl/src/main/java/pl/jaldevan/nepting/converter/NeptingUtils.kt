/*
 * Reads required string extras from an Intent. A missing key fails with IllegalArgumentException,
 * whose message is the key followed by "is null".
 */
package pl.jaldevan.nepting.converter

import android.content.Intent

object NeptingUtils {
    @Throws(IllegalArgumentException::class)
    fun <Type> Intent.unsafeNonNullGet(key: String, converter: (String) -> Type) =
        converter.invoke(unsafeNonNullGet(key))

    @Throws(IllegalArgumentException::class)
    fun Intent.unsafeNonNullGet(key: String): String {
        return requireNotNull(getStringExtra(key)) { "$key is null" }
    }

}
