package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Element type SensitiveCardData contains sensitive card data.
 *
 * @param PAN Primary Account Number (PAN). This data element contains the
 * PAN read from the Card
 *
 * @param cardSeqNumb attribute is part of this data element and will only be
 * sent when the information is read from the Card
 *
 * @param expiryDate This data element contains the expiry date of PAN read from
 * the Card
 *
 * @param trackData Holds the track data as read from the card
 */
@Root(name = "SensitiveCardData")
data class RTRSensitiveCardData(
    @SerializedName("TrackData")
    @field:Element(name = "TrackData", required = false) @param:Element(name = "TrackData", required = false)
    val trackData: String? = null,

    @SerializedName("PAN")
    @field:Attribute(name = "PAN", required = false) @param:Attribute(name = "PAN", required = false)
    val PAN: String? = null,

    @SerializedName("CardSeqNumb")
    @field:Attribute(name="CardSeqNumb", required = false) @param:Attribute(name="CardSeqNumb", required = false)
    val cardSeqNumb: String? = null,

    @SerializedName("ExpiryDate")
    @field:Attribute(name = "ExpiryDate", required = false) @param:Attribute(name = "ExpiryDate", required = false)
    val expiryDate: String? = null
)
