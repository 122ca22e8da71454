/*
 * Converts Argentea responses between domain objects and raw Intent-based messages, in both
 * directions. Raw to domain: the parser splits the intent into a component and a response model.
 * The first transaction's operation type and that component then select a factory. Domain to raw:
 * the response's transaction is wrapped in a response model, serialized to JSON and placed in an
 * intent built for the matching component. If raw conversion fails, the request held in runtime
 * storage is used to build a failed response in its place.
 */
package pl.jaldevan.argentea.converter.response

import android.content.Intent
import com.google.gson.Gson
import kotlin.reflect.KClass
import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.conversion.extension.ArgenteaConst
import pl.jaldevan.argentea.converter.exception.BuildFailedResponseBasedOnRequest
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.factory.util.intent.ArgenteaIntentFactory
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Transaction
import pl.jaldevan.argentea.message.models.ArgenteaResponse as ArgenteaResponseModel
import pl.jaldevan.argentea.message.response.ArgenteaPaymentResponse
import pl.jaldevan.argentea.message.response.altpay.ArgenteaAlternativePaymentResponse
import pl.jaldevan.argentea.message.response.altpay.ArgenteaAlternativeReversalResponse
import pl.jaldevan.argentea.message.response.voucher.ArgenteaVoucherResponse
import pl.jaldevan.argentea.message.response.voucher.ArgenteaVoucherReversalResponse
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageParser
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.argentea.runtime.ArgenteaProtocolRuntimeStorage
import pl.jaldevan.protocol.converter.Converter

internal class ArgenteaResponseConverter(
    private val rawMessageParser: ArgenteaRawMessageParser,
    private val intentFactory: ArgenteaIntentFactory,
    private val gson: Gson,
    private val runtimeStorage: ArgenteaProtocolRuntimeStorage,
    private val buildFailedResponse: BuildFailedResponseBasedOnRequest,
) : Converter<ArgenteaResponse, ArgenteaRawMessageType.ArgenteaResponse> {

    override val domainType: KClass<ArgenteaResponse> = ArgenteaResponse::class
    override val rawType: KClass<ArgenteaRawMessageType.ArgenteaResponse> =
        ArgenteaRawMessageType.ArgenteaResponse::class

    /**
     * Five pairs are mapped, and REVERSAL with PAYMENT_COMPONENT is not one of them. A raw message
     * with that combination finds no factory and ends in the failure branch of convertRaw.
     */
    private val operationAndComponentMap:
            Map<Pair<OperationType, ArgenteaComponent>, (Transaction) -> ArgenteaResponse> =
        mapOf(
            Pair(
                OperationType.PAYMENT,
                ArgenteaComponent.ALTPAYMENT_COMPONENT
            ) to ArgenteaAlternativePaymentResponse.Companion::fromTransaction,
            Pair(
                OperationType.PAYMENT,
                ArgenteaComponent.VOUCHER_COMPONENT
            ) to ArgenteaVoucherResponse.Companion::fromTransaction,
            Pair(
                OperationType.PAYMENT,
                ArgenteaComponent.PAYMENT_COMPONENT
            ) to ArgenteaPaymentResponse.Companion::fromTransaction,
            Pair(
                OperationType.REVERSAL,
                ArgenteaComponent.ALTPAYMENT_COMPONENT
            ) to ArgenteaAlternativeReversalResponse.Companion::fromTransaction,
            Pair(
                OperationType.REVERSAL,
                ArgenteaComponent.VOUCHER_COMPONENT
            ) to ArgenteaVoucherReversalResponse.Companion::fromTransaction,
        )

    override fun convertRaw(from: ArgenteaRawMessageType.ArgenteaResponse): ArgenteaResponse =
        runCatching {
            // The parser's result destructures into the component the message came from and the
            // parsed response model.
            val (component, response) = rawMessageParser.parse(from.data)
            // A key with no entry yields null, and the `!!` then throws a NullPointerException.
            // runCatching catches that, an empty transactions list (first() throws
            // NoSuchElementException) and any parser failure alike, and all of them go to
            // getOrElse.
            operationAndComponentMap[Pair(
                response.extractResponseOperation(),
                component
            )]?.invoke(
                response.transactions.first()
            )!!
        }.getOrElse {
            // The message lists every intent extra as "key: value", one per line, or reads "empty
            // message." when the intent has no extras. Bundle.getString gives null for extras that
            // are not strings.
            val exception =
                IllegalArgumentException("Can't convert: ${from.data.extras?.let { extras ->
                    extras.keySet().joinToString(separator = "\n") { key ->
                        "$key: ${
                            extras.getString(
                                key
                            )
                        }"
                    }
                } ?: "empty message."
                }")
            // Fall back to a failed response built from the pending request, if any
            val request = runtimeStorage.getRequest() ?: throw exception
            // If no request is stored, or the builder returns null, the new
            // IllegalArgumentException is thrown and the original failure is dropped.
            buildFailedResponse(request, exception) ?: throw exception
        }

    /**
     * The branches differ only in the component the intent targets. Voucher payments and reversals
     * go to VOUCHER_COMPONENT, alternative payments and reversals to ALTPAYMENT_COMPONENT, and
     * plain payments to PAYMENT_COMPONENT.
     */
    override fun convertDomain(from: ArgenteaResponse): ArgenteaRawMessageType.ArgenteaResponse {
        val intent = when (from) {
            is ArgenteaVoucherResponse -> {
                intentFactory.build(
                    gson.toJson(from.toTransaction().packResponse()),
                    ArgenteaComponent.VOUCHER_COMPONENT
                )
            }

            is ArgenteaVoucherReversalResponse -> {
                intentFactory.build(
                    gson.toJson(from.toTransaction().packResponse()),
                    ArgenteaComponent.VOUCHER_COMPONENT
                )
            }

            is ArgenteaAlternativePaymentResponse -> {
                intentFactory.build(
                    gson.toJson(
                        from.toTransaction().packResponse()
                    ),
                    ArgenteaComponent.ALTPAYMENT_COMPONENT
                )
            }

            is ArgenteaAlternativeReversalResponse -> {
                intentFactory.build(
                    gson.toJson(
                        from.toTransaction().packResponse()
                    ),
                    ArgenteaComponent.ALTPAYMENT_COMPONENT
                )
            }

            is ArgenteaPaymentResponse -> {
                intentFactory.build(
                    gson.toJson(from.toTransaction().packResponse()),
                    ArgenteaComponent.PAYMENT_COMPONENT
                )
            }

            else -> {
                // Any other ArgenteaResponse subtype cannot be converted and fails here.
                throw IllegalArgumentException("$from not supported")
            }
        }

        // This runs after the intent is built, so the package name is read from the component the
        // factory set.
        intent.replaceCallingPackage()
        return ArgenteaRawMessageType.ArgenteaResponse(
            intent
        )
    }

    /**
     * Puts the intent's component package under the calling-package key. If the intent has no
     * component, null is stored under that key.
     */
    private fun Intent.replaceCallingPackage() {
        putExtra(
            ArgenteaConst.CALLING_PACKAGE_EXTRA_KEY,
            component?.packageName
        )
    }

    /**
     * Wraps one transaction in a response model whose uid is taken from that transaction, so the
     * JSON always carries a single-element transactions list.
     */
    private fun Transaction.packResponse() = ArgenteaResponseModel(uid, listOf(this))

    /**
     * Reads only the first transaction's operation, and throws NoSuchElementException when the
     * list is empty. In convertRaw that exception is caught and handled as a failed conversion.
     */
    private fun ArgenteaResponseModel.extractResponseOperation() = transactions.first().operation
}
