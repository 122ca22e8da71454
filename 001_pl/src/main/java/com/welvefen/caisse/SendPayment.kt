/*
 * Reads the amount from the Flutter call, builds a regular payment or refund request for the given
 * POS and operation id, and sends it through the shared SDK. No reply is given on success. On any
 * exception, the pending result registered under the operation id is fetched with take and
 * answered with the unknown-outcome response.
 */
package com.welvefen.caisse

import android.util.Log
import io.flutter.plugin.common.MethodCall
import kotlin.jvm.internal.Ref
import pl.jaldevan.retailer.factory.RetailerMessageArguments
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.util.domain.payment.PaymentAmounts

suspend fun sendPayment(
    posId: String,
    operationId: Ref.ObjectRef<String>,
    call: MethodCall,
    withRemboursement: Boolean
) {
    try {
        val sdk = PayOnSitePasserelle.sdkPayOnSite

        val amountParam = call.argument<String>("amount")
        // Commas become dots, so "12,50" parses as 12.50. A missing or unparsable value throws,
        // which sends control to the catch below.
        var amount = amountParam?.replace(',', '.')?.toBigDecimalOrNull()
            ?: throw IllegalArgumentException("montant invalide : $amountParam")

        val amounts = PaymentAmounts(
            "EUR",
            amount
        )

        val paymentType = if (withRemboursement) PaymentType.REFUND else PaymentType.NORMAL

        val arguments = RetailerMessageArguments.PaymentRequestMessageArguments.RegularPaymentRequestMessageArguments(
            posId,
            operationId.element,
            amounts,
            paymentType
        )

        sdk.sendPaymentRequest(arguments) // Envoi du paiement au POS

    } catch (e: Exception) {
        Log.e("payOnSite", "envoi du paiement '${operationId.element}' en echec : ${e.message}")
        val resolution = PayOnSitePasserelle.paiementsEnAttente.take(operationId.element)
        // Only an EXACT match is answered. In any other mode, no Flutter result is completed here.
        if (resolution.mode == PendingPaymentResults.Mode.EXACT) {
            resolution.result?.success(
                PayOnSitePasserelle.reponseIssueInconnue(operationId.element)
            )
        }
    }
}
