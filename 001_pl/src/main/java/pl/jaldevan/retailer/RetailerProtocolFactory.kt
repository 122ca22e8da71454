/*
 * Builds the retailer protocol and its client-side communication interface from a
 * RetailerConfiguration. This is a singleton object, so the fields below are created once and
 * shared by every protocol, conversion contract and interface it returns. The same
 * RetailerProtocolRuntimeStorage reaches the interface, the raw writer, the raw type converter and
 * the protocol, so a value one of them writes there, such as the format set by
 * switchMessageFormat, is visible to the others. createProtocol and createCommunicationInterface
 * do not depend on each other and can be called in either order or repeatedly.
 */
package pl.jaldevan.retailer

import kotlin.collections.mapOf
import pl.jaldevan.parser.retailer.ExtractRetailerMessageBody
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.ProtocolFactory
import pl.jaldevan.retailer.analyze.validator.PaymentRequestValidator
import pl.jaldevan.retailer.client.RetailerCommunicationInterfaceImpl
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.conversion.RetailerRawDomainConverterImpl
import pl.jaldevan.retailer.conversion.RetailerRawTypeConverterImpl
import pl.jaldevan.retailer.conversion.RetailerRawTypeWriterImpl
import pl.jaldevan.retailer.conversion.contract.RetailerConversionContract
import pl.jaldevan.retailer.conversion.contract.RetailerRawDomainConverter
import pl.jaldevan.retailer.conversion.contract.RetailerRawReader
import pl.jaldevan.retailer.conversion.contract.RetailerRawWriter
import pl.jaldevan.retailer.converter.set.RequestRetailerConverters
import pl.jaldevan.retailer.converter.set.ResponseRetailerConverters
import pl.jaldevan.retailer.converter.set.RetailerConvertersSet
import pl.jaldevan.retailer.factory.abort.AbortRequestFactory
import pl.jaldevan.retailer.factory.admin.AdminRequestFactory
import pl.jaldevan.retailer.factory.balance.BalanceInquiryRequestFactory
import pl.jaldevan.retailer.factory.cardacquisition.CardAcquisitionMessageFactory
import pl.jaldevan.retailer.factory.diagnosis.DiagnosisRequestFactory
import pl.jaldevan.retailer.factory.login.LoginRequestFactory
import pl.jaldevan.retailer.factory.logout.LogoutRequestFactory
import pl.jaldevan.retailer.factory.payment.PaymentRequestFactory
import pl.jaldevan.retailer.factory.reconciliation.ReconciliationRequestFactory
import pl.jaldevan.retailer.factory.reversal.ReversalRequestFactory
import pl.jaldevan.retailer.factory.status.TransactionStatusRequestFactory
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.runtime.RetailerProtocolRuntimeStorage
import pl.jaldevan.retailer.wrapper.MessageHeaderWrapper

object RetailerProtocolFactory :
        ProtocolFactory<RetailerProtocol, RetailerConfiguration, RetailerCommunicationInterface>() {
    /**
     * A single storage instance is shared by everything this object builds, so configuring one
     * created interface also affects the protocols created from this factory.
     */
    private val retailerRuntimeStore = RetailerProtocolRuntimeStorage
    /**
     * Registered with the raw types of both the request and response converter sets. The contract
     * uses this one instance both as rawReader and as retailerMessageParser, so reading and
     * parsing go through the same object.
     */
    private val rawTypeConverter =
            RetailerRawTypeConverterImpl(
                    retailerRuntimeStore,
                    RequestRetailerConverters.supportedRawTypes(),
                    ResponseRetailerConverters.supportedRawTypes()
            )

    /**
     * The request and response converters are joined once with plus and reused by every contract,
     * wrapped in a new RetailerConvertersSet each time.
     */
    private val converters = RequestRetailerConverters.plus(ResponseRetailerConverters)

    /**
     * Creates new factories on each call. Login, payment, abort, reversal, diagnosis and card
     * acquisition receive the configuration; the others are built without it.
     */
    private fun buildCommunicationInterface(
            retailerConfiguration: RetailerConfiguration,
            communicationSender: ClientMessageSendingProcessor
    ): RetailerCommunicationInterface {
        return RetailerCommunicationInterfaceImpl(
                messageProcessor = communicationSender,
                loginRequestFactory = LoginRequestFactory(retailerConfiguration),
                paymentRequestFactory = PaymentRequestFactory(retailerConfiguration),
                logoutRequestFactory = LogoutRequestFactory(),
                transactionStatusRequestFactory = TransactionStatusRequestFactory(),
                adminRequestFactory = AdminRequestFactory(),
                abortRequestFactory = AbortRequestFactory(retailerConfiguration),
                reversalRequestFactory = ReversalRequestFactory(retailerConfiguration),
                diagnosisRequestFactory = DiagnosisRequestFactory(retailerConfiguration),
                balanceInquiryRequestFactory = BalanceInquiryRequestFactory(),
                cardAcquisitionMessageFactory = CardAcquisitionMessageFactory(retailerConfiguration),
                reconciliationRequestFactory = ReconciliationRequestFactory(),
                runtimeStorage = retailerRuntimeStore
        )
    }

    /**
     * The writer, the header wrapper and the body extractor are new for each contract. The
     * reader/parser, the converters and the runtime storage are the shared instances.
     */
    private fun buildConversionContract(
            retailerConfiguration: RetailerConfiguration
    ): RetailerConversionContract {
        return RetailerConversionContract(
                rawReader = rawTypeConverter,
                rawWriter = RetailerRawTypeWriterImpl(retailerRuntimeStore),
                rawToDomainConverter =
                        RetailerRawDomainConverterImpl(
                                messageHeaderWrapper =
                                        MessageHeaderWrapper(
                                                retailerConfiguration = retailerConfiguration
                                        ),
                                retailerMessageParser = rawTypeConverter,
                                extractRetailerMessageBody = ExtractRetailerMessageBody(),
                                domainConvertersSet = RetailerConvertersSet(converters)
                        )
        )
    }

    /**
     * Validators are keyed by message class. Only RetailerPaymentRequest has one here, so no other
     * message type gets a validator from this factory.
     */
    private fun buildProtocol(
            retailerConfiguration: RetailerConfiguration,
            conversionContract: RetailerConversionContract
    ): RetailerProtocol {
        return RetailerProtocol(
                configuration = retailerConfiguration,
                validators = mapOf(RetailerPaymentRequest::class to PaymentRequestValidator()),
                contract = conversionContract,
                runtimeStorage = retailerRuntimeStore
        )
    }

    /**
     * Implements the base factory's hook by delegating with renamed parameters.
     */
    override fun createCommunicationInterface(
            protocolConfiguration: RetailerConfiguration,
            communicationSender: ClientMessageSendingProcessor,
    ): RetailerCommunicationInterface {
        return buildCommunicationInterface(
                retailerConfiguration = protocolConfiguration,
                communicationSender = communicationSender
        )
    }

    /**
     * Each call builds a fresh conversion contract for the given configuration and passes it into
     * the protocol.
     */
    override fun createProtocol(protocolConfiguration: RetailerConfiguration): RetailerProtocol {
        return buildProtocol(
                retailerConfiguration = protocolConfiguration,
                conversionContract = buildConversionContract(protocolConfiguration)
        )
    }
}
