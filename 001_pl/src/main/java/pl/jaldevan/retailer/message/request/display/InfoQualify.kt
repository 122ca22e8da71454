/*
 * Kinds of information a display output carries, converted to and from RTRInfoQualify by constant
 * name, where valueOf throws on a name the other enum lacks.
 */
package pl.jaldevan.retailer.message.request.display

import pl.jaldevan.nexo.retailerapi.intermediate.RTRInfoQualify

enum class InfoQualify {

    STATUS,
    ERROR,
    DISPLAY,
    SOUND,
    INPUT,
    POIREPLICATION,
    CUSTOMERASSISTANCE,
    RECEIPT,
    DOCUMENT,
    VOUCHER;

    fun toRTRInfoQuality() = RTRInfoQualify.valueOf(name)

    companion object {
        fun fromRTRInfoQuality(qualify: RTRInfoQualify) =
            valueOf(qualify.name)
    }

}
