/*
 * Maps the five local identification types to the retailer API's types of the same name, and back,
 * through when expressions with one branch per constant, so each direction undoes the other.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRIdentificationType

enum class RetailerIdentificationType {
    PAN,
    ISOTRACK2,
    BARCODE,
    ACCOUNTNUMBER,
    PHONENUMBER;

    fun toRTRIdentificationType(): RTRIdentificationType {
        return when (this) {
            PAN -> RTRIdentificationType.PAN
            ISOTRACK2 -> RTRIdentificationType.ISOTRACK2
            BARCODE -> RTRIdentificationType.BARCODE
            ACCOUNTNUMBER -> RTRIdentificationType.ACCOUNTNUMBER
            PHONENUMBER -> RTRIdentificationType.PHONENUMBER
        }
    }

    companion object {
        fun fromRTRIdentificationType(from: RTRIdentificationType): RetailerIdentificationType {
            // Each API constant goes to its namesake, so RTRIdentificationType.BARCODE returns
            // BARCODE. A round trip through toRTRIdentificationType gives back the starting value.
            return when (from) {
                RTRIdentificationType.PAN -> RetailerIdentificationType.PAN
                RTRIdentificationType.ISOTRACK2 -> RetailerIdentificationType.ISOTRACK2
                RTRIdentificationType.BARCODE -> RetailerIdentificationType.BARCODE
                RTRIdentificationType.ACCOUNTNUMBER -> RetailerIdentificationType.ACCOUNTNUMBER
                RTRIdentificationType.PHONENUMBER -> RetailerIdentificationType.PHONENUMBER
            }
        }
    }
}
