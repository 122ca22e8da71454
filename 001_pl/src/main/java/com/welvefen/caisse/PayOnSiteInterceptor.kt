/*
 * Turns each response message from the payment terminal into JSON and passes it to
 * PayOnSitePasserelle. Login results go to completerLogins. Logout results go to a single pending
 * callback, which is cleared once used. Payment and reversal results go to completerPaiement,
 * keyed by the sale transaction ID. Display requests are relayed as "display" events, and bypass
 * messages are forwarded raw. Whatever the branch, the same message is returned in Result.success,
 * and types that match no branch only get logged.
 */
package com.welvefen.caisse

import org.json.JSONArray
import org.json.JSONObject
import pl.jaldevan.client.sdk.interceptor.ClientInterceptor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.BypassRetailerMessage
import pl.jaldevan.retailer.message.request.RetailerDisplayRequest
import pl.jaldevan.retailer.message.response.ErrorRetailerLoginResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerLogoutResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerReversalResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerLoginResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerLogoutResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse
import pl.jaldevan.util.logger.Logger

/**
 * Interceptor des messages du POS.
 * Reçoit un DomainMessage et extrait les données selon le type concret.
 */
object PayOnSiteInterceptor : ClientInterceptor {

    /**
     * The when is used as a statement with no else branch, so an unlisted message type falls
     * straight through to the return with no callback fired.
     */
    override fun intercept(message: DomainMessage): Result<DomainMessage> {
        Logger.d(message.toString())
        when (message) {
            is SuccessRetailerLoginResponse -> {
                Logger.d("Success Login")
                val result = JSONObject()
                result.put("result", true)
                // A null additionalResponse becomes "" so the key is always present in the JSON;
                // with org.json, putting a null value would remove the key instead.
                result.put("additionalResponse", message.additionalResponse ?: "")
                Logger.d(result.toString())
                // Login success and failure share this one call, so the receiver tells them apart
                // by the "result" boolean and by which extra key is present.
                PayOnSitePasserelle.completerLogins(result.toString())
            }
            is ErrorRetailerLoginResponse -> {
                Logger.d("Failed Login")
                val result = JSONObject()
                result.put("result", false)
                result.put("additionalExceptionInfo", message.additionalExceptionInfo ?: "")
                Logger.d(result.toString())
                PayOnSitePasserelle.completerLogins(result.toString())
            }
            is SuccessRetailerLogoutResponse -> {
                Logger.d("Success Logout")
                val result = JSONObject()
                result.put("result", true)
                result.put("additionalResponse", message.additionalResponse ?: "")
                Logger.d(result.toString())
                // The safe call drops the result when no logout caller is waiting. Clearing the
                // field afterwards means a later logout response finds null and answers nobody
                // twice.
                PayOnSitePasserelle.mResultStartPayOnSiteLogout?.success(result.toString())
                PayOnSitePasserelle.mResultStartPayOnSiteLogout = null
            }
            is ErrorRetailerLogoutResponse -> {
                Logger.d("Failed Logout")
                val result = JSONObject()
                result.put("result", false)
                result.put("additionalExceptionInfo", message.additionalExceptionInfo ?: "")
                Logger.d(result.toString())
                // Uses the same deliver-then-clear pattern as the success branch, so either
                // outcome consumes the pending logout callback.
                PayOnSitePasserelle.mResultStartPayOnSiteLogout?.success(result.toString())
                PayOnSitePasserelle.mResultStartPayOnSiteLogout = null
            }
            is SuccessRetailerPaymentResponse -> {
                Logger.d("Succeed Payment")
                val result = JSONObject()
                result.put("result", true)
                result.put("additionalResponse", message.additionalResponse ?: "")

                val json_sale = JSONObject()
                // saleData and saleTransactionID are read without null checks, unlike the optional
                // fields below. This ID is also the key used later for completerPaiement.
                json_sale.put("saleTransactionID", message.saleData.saleTransactionID.transactionID)
                json_sale.put("saleReferenceID", message.saleData.saleReferenceID ?: "")
                json_sale.put("tokenRequestedType", message.saleData.tokenRequestedType ?: "")
                json_sale.put("operatorLanguage", message.saleData.operatorLanguage ?: "")
                json_sale.put("operatorId", message.saleData.operatorId ?: "")
                result.put("saleData", json_sale)

                val json_card = JSONObject()
                // Each card field falls back to "" if any link in the chain is null, so a payment
                // with no card data still produces a cardData object with three empty strings.
                json_card.put("paymentBrand", message.paymentResult?.paymentInstrumentData?.cardData?.paymentBrand ?: "")
                json_card.put("maskedPAN", message.paymentResult?.paymentInstrumentData?.cardData?.maskedPAN ?: "")
                json_card.put("entryMode", message.paymentResult?.paymentInstrumentData?.cardData?.entryMode ?: "")
                result.put("cardData", json_card)

                val json_poi = JSONObject()
                json_poi.put("poiTransactionId", message.poiData.poiTransactionId.transactionID)
                json_poi.put("poiReconciliationId", message.poiData.poiReconciliationId ?: "")
                result.put("poiData", json_poi)

                // When paymentReceipt is null, this list stays empty and the JSON gets an empty
                // "paymentReceipt" array rather than a missing key.
                val json_paiements = ArrayList<JSONObject>()
                message.paymentReceipt?.forEach { ticket ->
                    val json_ticket = JSONObject()
                    json_ticket.put("documentQualifier", ticket.documentQualifier)
                    json_ticket.put("integratedPrintFlag", ticket.integratedPrintFlag)
                    json_ticket.put("requiredSignatureFlag", ticket.requiredSignatureFlag)
                    // Receipt lines are joined with newlines; for example, the lines "TOTAL" and
                    // "12.00" become "TOTAL\n12.00", and a null text list becomes "".
                    json_ticket.put("outputContent", ticket.outputContent.text?.joinToString("\n") ?: "")
                    json_paiements.add(json_ticket)
                }
                result.put("paymentReceipt", JSONArray(json_paiements))

                // Reads back the sale ID put above and uses it as the key, so completerPaiement
                // can match this result to the payment waiting on that transaction.
                PayOnSitePasserelle.completerPaiement(json_sale.optString("saleTransactionID"), result.toString())
            }
            is ErrorRetailerPaymentResponse -> {
                Logger.d("Failed Payment")
                Logger.d(message.additionalResponse ?: "")
                Logger.d(message.additionalExceptionInfo ?: "")
                val result = JSONObject()
                result.put("result", false)
                result.put("additionalResponse", message.additionalResponse ?: "")
                // Unlike the login failure branch, this branch stores the exception info's value
                // field rather than the object itself.
                result.put("additionalExceptionInfo", message.additionalExceptionInfo?.value ?: "")

                // The layout mirrors the success branch, so the receiver can parse both outcomes
                // the same way; only "result" and "additionalExceptionInfo" differ.
                val json_sale = JSONObject()
                json_sale.put("saleTransactionID", message.saleData.saleTransactionID.transactionID)
                json_sale.put("saleReferenceID", message.saleData.saleReferenceID ?: "")
                json_sale.put("tokenRequestedType", message.saleData.tokenRequestedType ?: "")
                json_sale.put("operatorLanguage", message.saleData.operatorLanguage ?: "")
                json_sale.put("operatorId", message.saleData.operatorId ?: "")
                result.put("saleData", json_sale)

                val json_card = JSONObject()
                json_card.put("paymentBrand", message.paymentResult?.paymentInstrumentData?.cardData?.paymentBrand ?: "")
                json_card.put("maskedPAN", message.paymentResult?.paymentInstrumentData?.cardData?.maskedPAN ?: "")
                json_card.put("entryMode", message.paymentResult?.paymentInstrumentData?.cardData?.entryMode ?: "")
                result.put("cardData", json_card)

                val json_poi = JSONObject()
                json_poi.put("poiTransactionId", message.poiData.poiTransactionId.transactionID)
                json_poi.put("poiReconciliationId", message.poiData.poiReconciliationId ?: "")
                result.put("poiData", json_poi)

                val json_paiements = ArrayList<JSONObject>()
                message.paymentReceipt?.forEach { ticket ->
                    val json_ticket = JSONObject()
                    json_ticket.put("documentQualifier", ticket.documentQualifier)
                    json_ticket.put("integratedPrintFlag", ticket.integratedPrintFlag)
                    json_ticket.put("requiredSignatureFlag", ticket.requiredSignatureFlag)
                    json_ticket.put("outputContent", ticket.outputContent.text?.joinToString("\n") ?: "")
                    json_paiements.add(json_ticket)
                }
                result.put("paymentReceipt", JSONArray(json_paiements))

                PayOnSitePasserelle.completerPaiement(json_sale.optString("saleTransactionID"), result.toString())
            }
            is SuccessRetailerReversalResponse -> {
                Logger.d("Succeed Reversal")
                // Reversal JSON is built by reponseAnnulation from nullable parts; the success
                // case passes null for the exception info.
                val json = PayOnSitePasserelle.reponseAnnulation(
                    true,
                    message.saleData?.saleTransactionID?.transactionID,
                    message.saleData?.saleReferenceID,
                    message.poiData?.poiTransactionId?.transactionID,
                    message.poiData?.poiReconciliationId,
                    message.additionalResponse,
                    null,
                    message.retailerPaymentReceipt
                )
                // Reversals come back through the same completerPaiement channel as payments. Here
                // the key can be null, because saleData is read with safe calls.
                PayOnSitePasserelle.completerPaiement(message.saleData?.saleTransactionID?.transactionID, json)
            }
            is ErrorRetailerReversalResponse -> {
                Logger.d("Failed Reversal: ${message.additionalExceptionInfo ?: ""}")
                // The failure case passes the exception info object through, and the rest of the
                // arguments match the success branch.
                val json = PayOnSitePasserelle.reponseAnnulation(
                    false,
                    message.saleData?.saleTransactionID?.transactionID,
                    message.saleData?.saleReferenceID,
                    message.poiData?.poiTransactionId?.transactionID,
                    message.poiData?.poiReconciliationId,
                    message.additionalResponse,
                    message.additionalExceptionInfo,
                    message.retailerPaymentReceipt
                )
                PayOnSitePasserelle.completerPaiement(message.saleData?.saleTransactionID?.transactionID, json)
            }
            is RetailerDisplayRequest -> {
                // Messages intermédiaires du terminal (ex: "présentez votre carte"),
                // relayés via emitPayOnSiteEvent.
                val lines = mutableListOf<String>()
                // Gathers every non-null text from all display outputs, in order, and skips
                // outputs with no content or no text. Two outputs holding "INSERT CARD" and
                // "10.00" give the message "INSERT CARD\n10.00"; with none, the message is "".
                message.displayOutput.forEach { output ->
                    output.outputContent?.outputText?.forEach { text ->
                        text.text?.let { lines.add(it) }
                    }
                }
                // The event is passed on as a JSONObject rather than a string, unlike the login
                // and payment results.
                val event = JSONObject()
                event.put("type", "display")
                event.put("message", lines.joinToString("\n"))
                Logger.d("PayOnSite display: $event")
                PayOnSitePasserelle.emitPayOnSiteEvent(event)
            }
            is BypassRetailerMessage -> {
                // Message POS non reconnu par le SDK : on relaie le message brut.
                PayOnSitePasserelle.forwardBypassDisplay(message.unknownRawMessage)
            }
        }
        // The original message is always returned untouched, so this interceptor only observes and
        // relays, and never replaces or rejects a message.
        return Result.success(message)
    }
}
