package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * This entity describes the current state of an open customer order.
 * At least one open customer order can be accessed via WorkerID or CustomerOrderID.
 */
@Root(name = "CustomerOrder")
data class RTRCustomerOrder (
    /**
     * Specifies when the customer order resource was created. Best practice is to use ISO_8601.
     */
    @SerializedName("StartDate")
    @field:Attribute(name = "StartDate", required = true)
    val startDate: String,

    /**
     * Specifies the pre-calculated amount for the outstanding order.
     */
    @SerializedName("ForecastedAmount")
    @field:Attribute(name = "ForecastedAmount", required = true)
    val forecastedAmount: String,

    /**
     * Unique identifier of the customer order.
     */
    @SerializedName("CustomerOrderID")
    @field:Attribute(name = "CustomerOrderID", required = false)
    val customerOrderID: String? = null,

    /**
     * Identifier related to a Sale.
     */
    @SerializedName("SaleReferenceId")
    @field:Attribute(name = "SaleReferenceId", required = false)
    val saleReferenceId: String? = null,

    /**
     * Indicates whether the order is open.
     */
    @SerializedName("OpenOrderState")
    @field:Attribute(name = "OpenOrderState", required = false)
    val openOrderState: Boolean? = null,

    /**
     * End date of the customer order. Best practice is to use ISO 8601.
     */
    @SerializedName("EndDate")
    @field:Attribute(name = "EndDate", required = false)
    val endDate: String? = null,

    /**
     * Specifies the actual amount for the outstanding order.
     */
    @SerializedName("CurrentAmount")
    @field:Attribute(name = "CurrentAmount", required = false)
    val currentAmount: Int? = null,

    /**
     * Identifies the currency used in a transaction.
     */
    @SerializedName("Currency")
    @field:Attribute(name = "Currency", required = false)
    val currency: String? = null,

    /**
     * Contains that WorkerID that created the customer order.
     */
    @SerializedName("AccessedBy")
    @field:Attribute(name = "AccessedBy", required = false)
    val accessedBy: String? = null,

    /**
     * Optional field that contains some necessary information on each entry of the Customer Order.
     */
    @SerializedName("AdditionalInformation")
    @field:Element(name = "AdditionalInformation", required = false)
    val additionalInformation: String? = null
)
