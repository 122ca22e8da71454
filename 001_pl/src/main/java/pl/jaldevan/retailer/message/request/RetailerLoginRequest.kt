/*
 * Converts login requests in both directions between the SDK-facing RetailerLoginRequest and the
 * RTRLoginRequest message type, using companion functions. The outgoing conversion appends the
 * SDK's own software component to the caller's sale software. The incoming conversion keeps only
 * the first sale software entry, so a round trip drops the SDK entry. Token and customer order
 * values are held here as strings, and two transformers turn them to and from RTR types.
 */
package pl.jaldevan.retailer.message.request

import org.threeten.bp.LocalDateTime
import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrderReqTransformer
import pl.jaldevan.nexo.retailerapi.RTRLoginRequest
import pl.jaldevan.nexo.retailerapi.RTRSaleTerminalData
import pl.jaldevan.nexo.retailerapi.RTRTokenRequestedTypeTransformer
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.configuration.sdkSoftwareComponent
import pl.jaldevan.retailer.converter.utils.RetailerSaleSoftware
import pl.jaldevan.retailer.converter.utils.RetailerSaleTerminalData

/**
 * Of the optional fields, poiId, saleId, softwareVersion, providerId, applicationName and password
 * are neither set nor read by either conversion below. They stay null after
 * fromRTRRetailerLoginRequest and are not sent by toRTRRetailerLoginRequest.
 */
data class RetailerLoginRequest(
    val dateTime: LocalDateTime,
    val saleSoftware: RetailerSaleSoftware,
    val operatorLanguage: String,
    val saleTerminalData: RetailerSaleTerminalData? = null,
    val trainingModeFlag: Boolean? = null,
    val operatorId: String? = null,
    val shiftNumber: String? = null,
    val poiSerialNumber: String? = null,
    val tokenRequestedType: String? = null,
    val customerOrderReq: String? = null,
    val poiId: String? = null,
    val saleId: String? = null,
    val softwareVersion: String? = null,
    val providerId: String? = null,
    val applicationName: String? = null,
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null,
    val password: String? = null
) : RetailerRequest {
    companion object {
        // The request's own sale software followed by the SDK's software component
        private fun software(from: RetailerLoginRequest): List<RetailerSaleSoftware> {
            // The caller's entry comes first because fromRTRRetailerLoginRequest keeps only the
            // first entry, so a message built here converts back to the caller's software, not the
            // SDK's.
            return listOf(
                from.saleSoftware,
                RetailerSaleSoftware(
                    sdkSoftwareComponent.providerCompanyIdentifier,
                    sdkSoftwareComponent.name,
                    sdkSoftwareComponent.softwareVersion,
                    sdkSoftwareComponent.description,
                )
            )
        }

        /**
         * Builds the SDK request from an incoming message. If the converted sale software list is
         * empty, a placeholder whose fields all read "ERROR" stands in, so saleSoftware is never
         * null.
         */
        fun fromRTRRetailerLoginRequest(from: RTRLoginRequest): RetailerLoginRequest {
            return RetailerLoginRequest(
                dateTime = from.dateTime,
                saleSoftware = RetailerSaleSoftware.fromRTRSaleSoftware(
                    from.saleSoftware
                ).firstOrNull() ?: RetailerSaleSoftware("ERROR",
                    "ERROR",
                    "ERROR",
                    "Error during extraction component"),
                operatorLanguage = from.operatorLanguage,
                saleTerminalData = from.saleTerminalData?.let {
                    // Conversion runs only when the message carries terminal data; otherwise the
                    // field stays null.
                    RetailerSaleTerminalData.fromRTRSaleTerminalData(
                        it
                    )
                },
                trainingModeFlag = from.trainingModeFlag,
                operatorId = from.operatorId,
                shiftNumber = from.shiftNumber,
                poiSerialNumber = from.poiSerialNumber,
                // Empty serialized values are treated as absent
                tokenRequestedType = RTRTokenRequestedTypeTransformer().write(from.tokenRequestedType).let { if(it.isEmpty())null else it },
                customerOrderReq = RTRCustomerOrderReqTransformer().write(from.customerOrderReq).let { if(it.isEmpty())null else it },
                marketpayPaymentExtensions = from.marketpayPaymentExtensions,
            )
        }

        /**
         * Each field mirrors fromRTRRetailerLoginRequest, with two exceptions. Sale software
         * becomes two entries, and terminal data is rebuilt from saleCapabilities alone, so other
         * terminal data fields are not carried.
         */
        fun toRTRRetailerLoginRequest(from: RetailerLoginRequest): RTRLoginRequest {
            return RTRLoginRequest(
                dateTime = from.dateTime,
                saleSoftware = software(from).map { it.toRTRSaleSoftware() },
                operatorLanguage = from.operatorLanguage,
                saleTerminalData = from.saleTerminalData?.let {
                    RTRSaleTerminalData(
                        saleCapabilities = it.saleCapabilities
                    )
                },
                trainingModeFlag = from.trainingModeFlag,
                operatorId = from.operatorId,
                shiftNumber = from.shiftNumber,
                poiSerialNumber = from.poiSerialNumber,
                tokenRequestedType = RTRTokenRequestedTypeTransformer().read(from.tokenRequestedType),
                customerOrderReq = RTRCustomerOrderReqTransformer().read(from.customerOrderReq),
                marketpayPaymentExtensions = from.marketpayPaymentExtensions,
            )
        }
    }
}
