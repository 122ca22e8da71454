/*
 * Holds one required, non-null track value string for check data.
 */
package pl.jaldevan.retailer.converter.utils.check

data class RetailerCheckTrackData(
    val trackValue: String
)
