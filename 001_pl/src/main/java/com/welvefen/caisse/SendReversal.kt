/*
 * Sends a MerchantCancel reversal for the given POS and operation id through the shared SDK. Send
 * failures follow the same path as in sendPayment: the pending result for the operation id is
 * fetched with take and answered with the unknown-outcome response on an EXACT match.
 */
package com.welvefen.caisse

import android.util.Log
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import pl.jaldevan.retailer.factory.RetailerMessageArguments

suspend fun sendReversal(
    posId: String,
    operationId: Ref.ObjectRef<String>,
    montant: BigDecimal?
) {
    try {
        val sdk = PayOnSitePasserelle.sdkPayOnSite

        // The amount block is sent only when montant is given, in EUR. A null montant sends null,
        // leaving the amount out of the request.
        val transactionAmountsData = if (montant != null) RetailerMessageArguments.ReversalRequestMessageArguments.TransactionAmountsData(
            reversedAmount = montant,
            currency = "EUR"
        ) else null

        val arguments = RetailerMessageArguments.ReversalRequestMessageArguments(
            "MerchantCancel",
            posId,
            operationId.element,
            transactionAmountsData
        )

        sdk.sendReversalRequest(arguments) // Envoi de l'annulation au POS

    } catch (e: Exception) {
        Log.e("payOnSite", "envoi de l'annulation '${operationId.element}' en echec : ${e.message}")
        val resolution = PayOnSitePasserelle.paiementsEnAttente.take(operationId.element)
        if (resolution.mode == PendingPaymentResults.Mode.EXACT) {
            resolution.result?.success(
                PayOnSitePasserelle.reponseIssueInconnue(operationId.element)
            )
        }
    }
}
