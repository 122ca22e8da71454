/*
 * Builds the failure response that answers a given Argentea request after an error. Each of the
 * five request types maps to its matching response class. The response copies the request's uid,
 * sets the operation type, marks the status FAILURE and fills the reason from the throwable,
 * leaving the remaining fields null and stamping the time of creation. The reason comes from a
 * private extension on Throwable that falls back to a fixed text. Responses and any other message
 * types are rejected with IllegalArgumentException.
 */
package pl.jaldevan.argentea.converter.exception

import android.content.ActivityNotFoundException
import org.threeten.bp.LocalDateTime
import pl.jaldevan.argentea.ArgenteaMessage
import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.message.models.OperationType.PAYMENT
import pl.jaldevan.argentea.message.models.OperationType.REVERSAL
import pl.jaldevan.argentea.message.models.Status.FAILURE
import pl.jaldevan.argentea.message.request.ArgenteaPaymentRequest
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativePaymentRequest
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativeReversalRequest
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherRequest
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherReversalRequest
import pl.jaldevan.argentea.message.response.ArgenteaPaymentResponse
import pl.jaldevan.argentea.message.response.altpay.ArgenteaAlternativePaymentResponse
import pl.jaldevan.argentea.message.response.altpay.ArgenteaAlternativeReversalResponse
import pl.jaldevan.argentea.message.response.voucher.ArgenteaVoucherResponse
import pl.jaldevan.argentea.message.response.voucher.ArgenteaVoucherReversalResponse

/**
 * Holds no state, so one instance can serve every call.
 */
class BuildFailedResponseBasedOnRequest {
    /**
     * Payment, alternative payment and voucher requests are answered with operation type PAYMENT,
     * while both reversal requests get REVERSAL. The last argument is LocalDateTime.now() rendered
     * by toString, which gives ISO-8601 text in the system default time zone without an offset.
     * The inner else catches an ArgenteaRequest subtype outside the five listed, while the outer
     * branches keep responses and non-request messages out.
     */
    operator fun invoke(argenteaMessage: ArgenteaMessage, throwable: Throwable): ArgenteaResponse =
        when (argenteaMessage) {
            is ArgenteaRequest -> when (argenteaMessage) {
                is ArgenteaPaymentRequest -> ArgenteaPaymentResponse(
                    argenteaMessage.uid,
                    PAYMENT,
                    FAILURE,
                    null,
                    null,
                    throwable.getMessageFailureReason(),
                    null,
                    null,
                    null,
                    LocalDateTime.now().toString()
                )
                is ArgenteaAlternativePaymentRequest -> ArgenteaAlternativePaymentResponse(
                    argenteaMessage.uid,
                    PAYMENT,
                    FAILURE,
                    null,
                    null,
                    throwable.getMessageFailureReason(),
                    null,
                    null,
                    LocalDateTime.now().toString()
                )
                is ArgenteaAlternativeReversalRequest -> ArgenteaAlternativeReversalResponse(
                    argenteaMessage.uid,
                    REVERSAL,
                    FAILURE,
                    null,
                    null,
                    throwable.getMessageFailureReason(),
                    null,
                    LocalDateTime.now().toString()
                )
                is ArgenteaVoucherRequest -> ArgenteaVoucherResponse(
                    argenteaMessage.uid,
                    PAYMENT,
                    FAILURE,
                    null,
                    null,
                    throwable.getMessageFailureReason(),
                    null,
                    null,
                    null,
                    LocalDateTime.now().toString()
                )
                is ArgenteaVoucherReversalRequest -> ArgenteaVoucherReversalResponse(
                    argenteaMessage.uid,
                    REVERSAL,
                    FAILURE,
                    null,
                    null,
                    throwable.getMessageFailureReason(),
                    null,
                    null,
                    LocalDateTime.now().toString()
                )
                else -> throw IllegalArgumentException("Message $argenteaMessage is not convertable")
            }
            is ArgenteaResponse -> throw IllegalArgumentException("Responses are not convertable")
            else -> throw IllegalArgumentException("Message $argenteaMessage is not convertable")
        }

    /**
     * Always returns non-null text. For example, IllegalStateException("timeout") yields
     * "timeout", while an exception with no message, such as RuntimeException(), yields
     * DEFAULT_MESSAGE.
     */
    private fun Throwable.getMessageFailureReason(): String =
        this.let {
            // ActivityNotFoundException, which Android raises when no activity can handle an
            // intent, maps to the fixed text regardless of its own message. For all other
            // throwables, localizedMessage is tried before message.
            when (it) {
                is ActivityNotFoundException -> DEFAULT_MESSAGE
                else -> it.localizedMessage ?: it.message ?: DEFAULT_MESSAGE
            }
        }
}

/**
 * Shared by the ActivityNotFoundException branch and the null-message fallback, so a failure that
 * carries no message is also reported with this text.
 */
private const val DEFAULT_MESSAGE = "Argentea Application is not installed"
