package pl.jaldevan.retailer.converter.set

import pl.jaldevan.retailer.converter.acquisition.AcquisitionResponseConverter
import pl.jaldevan.retailer.converter.admin.AdminResponseConverter
import pl.jaldevan.retailer.converter.balance.BalanceInquiryResponseConverter
import pl.jaldevan.retailer.converter.diagnosis.DiagnosisResponseConverter
import pl.jaldevan.retailer.converter.login.LoginResponseConverter
import pl.jaldevan.retailer.converter.logout.LogoutResponseConverter
import pl.jaldevan.retailer.converter.payment.PaymentResponseConverter
import pl.jaldevan.retailer.converter.reconciliation.ReconciliationResponseConverter
import pl.jaldevan.retailer.converter.reversal.ReversalResponseConverter
import pl.jaldevan.retailer.converter.storedvalue.StoredValueResponseConverter
import pl.jaldevan.retailer.converter.transactionstatus.TransactionStatusResponseConverter

/**
 * Converters of the messages packed into a SaleToPOIResponse envelope.
 */
object ResponseRetailerConverters : RetailerConvertersSet(
    setOf(
        AcquisitionResponseConverter(),
        AdminResponseConverter(),
        BalanceInquiryResponseConverter(),
        DiagnosisResponseConverter(),
        LoginResponseConverter(),
        LogoutResponseConverter(),
        PaymentResponseConverter(),
        ReconciliationResponseConverter(),
        ReversalResponseConverter(),
        StoredValueResponseConverter(),
        TransactionStatusResponseConverter()
    )
)
