package pl.jaldevan.retailer.converter.set

import pl.jaldevan.retailer.converter.abort.AbortRequestConverter
import pl.jaldevan.retailer.converter.acquisition.AcquisitionRequestConverter
import pl.jaldevan.retailer.converter.admin.AdminRequestConverter
import pl.jaldevan.retailer.converter.balance.BalanceInquiryRequestConverter
import pl.jaldevan.retailer.converter.diagnosis.DiagnosisRequestConverter
import pl.jaldevan.retailer.converter.display.DisplayRequestConverter
import pl.jaldevan.retailer.converter.event.EventNotificationConverter
import pl.jaldevan.retailer.converter.login.LoginRequestConverter
import pl.jaldevan.retailer.converter.logout.LogoutRequestConverter
import pl.jaldevan.retailer.converter.payment.PaymentRequestConverter
import pl.jaldevan.retailer.converter.reconciliation.ReconciliationRequestConverter
import pl.jaldevan.retailer.converter.reversal.ReversalRequestConverter
import pl.jaldevan.retailer.converter.storedvalue.StoredValueRequestConverter
import pl.jaldevan.retailer.converter.transactionstatus.TransactionStatusRequestConverter
import pl.jaldevan.retailer.parser.admin.AdminRequestExtensionParser

/**
 * Converters of the messages packed into a SaleToPOIRequest envelope. Their raw types decide
 * which bodies the packer puts into a request.
 */
object RequestRetailerConverters : RetailerConvertersSet(
    setOf(
        AbortRequestConverter(),
        AcquisitionRequestConverter(),
        AdminRequestConverter(AdminRequestExtensionParser()),
        BalanceInquiryRequestConverter(),
        DiagnosisRequestConverter(),
        DisplayRequestConverter(),
        EventNotificationConverter(),
        LoginRequestConverter(),
        LogoutRequestConverter(),
        PaymentRequestConverter(),
        ReconciliationRequestConverter(),
        ReversalRequestConverter(),
        StoredValueRequestConverter(),
        TransactionStatusRequestConverter()
    )
)
