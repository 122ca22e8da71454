/*
 * Converts check data between this single-value form and the list-based RTRCheckData; inbound
 * conversion keeps only the first track and card number, and outbound conversion wraps each
 * present value in a one-element list.
 */
package pl.jaldevan.retailer.converter.utils.check

import pl.jaldevan.nexo.retailerapi.RTRCheckData
import pl.jaldevan.nexo.retailerapi.RTRTrackData

data class RetailerCheckData(
    val trackData: RetailerCheckTrackData? = null,
    val checkCardNumber: String? = null
) {
    companion object {
        internal fun fromRTRCheckData(
            from: RTRCheckData
        ) = RetailerCheckData(
            trackData = from.trackData?.firstOrNull()?.let {
                RetailerCheckTrackData(trackValue = it.trackValue)
            },
            checkCardNumber = from.checkCardNumber?.firstOrNull()
        )

        internal fun toRTRCheckData(
            from: RetailerCheckData
        ) = RTRCheckData(
            trackData = from.trackData?.let {
                listOf(
                    RTRTrackData(
                        trackValue = from.trackData.trackValue
                    )
                )
            },
            checkCardNumber = from.checkCardNumber?.let {
                listOf(it)
            }
        )
    }
}
