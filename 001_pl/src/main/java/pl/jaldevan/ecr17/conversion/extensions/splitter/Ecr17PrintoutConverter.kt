package pl.jaldevan.ecr17.conversion.extensions.splitter

import java.util.Currency

import pl.jaldevan.ecr17.message.request.Ecr17PrintReceiptRequest
import pl.jaldevan.ecr17.message.request.Ecr17PrintReceiptRequest.ReceiptStyle
import pl.jaldevan.ecr17.utils.TerminalIdProvider
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse

private const val PROTOCOL_17_CHAR_LIMIT = 200

class Ecr17PrintoutConverter(
    private val terminalIdProvider: TerminalIdProvider,
) {

    /**
     * Each receipt's lines are processed, joined with newlines and cut into 200-character chunks,
     * one request per chunk. Only the last chunk of the last receipt is flagged terminatingReceipt. A
     * null receipt list gives a single "No receipt" request, while an empty list gives an empty
     * array. A receipt with null text throws.
     */
    fun convert(message: RetailerPaymentResponse): Array<Ecr17PrintReceiptRequest> {
        return message.paymentReceipt?.flatMapIndexed { index, receipt ->
            receipt.outputContent.text!!.map { it.replaceCurrency().modifyOutput() }.joinToString("\n")
                .chunked(PROTOCOL_17_CHAR_LIMIT)
                .let { chunks ->
                    chunks.mapIndexed { idx, s ->
                        Ecr17PrintReceiptRequest(
                            terminalId = terminalIdProvider.provide(),
                            receiptContent = s,
                            terminatingReceipt = idx == chunks.lastIndex && index == message.paymentReceipt!!.lastIndex,
                            style = if (idx == 0 && index != 0) ReceiptStyle(94.toByte(), 125.toByte(), 125.toByte()) else ReceiptStyle(
                                94.toByte())
                        )
                    }
                }
        }?.toTypedArray() ?: arrayOf(Ecr17PrintReceiptRequest(
            terminalId = terminalIdProvider.provide(),
            receiptContent = "No receipt",
            terminatingReceipt = true,
            style = ReceiptStyle(125.toByte(), 94.toByte()))
        )
    }

    // Pads lines shorter than 41 chars with spaces after the first colon
    private fun String.modifyOutput(): String {
        // Edge spaces are trimmed only on lines containing a colon.
        val trimmed = if (contains(":")) trimStart(' ').trimEnd(' ') else this
        // Pads to 41 characters after the first colon. For example, "Total:5" (7 characters) gets
        // 34 spaces. Longer lines come back as given, untrimmed.
        return if (trimmed.length < 41) {
            trimmed.replaceFirst(":", ":".plus(" ".repeat(41 - trimmed.length)))
        } else {
            this
        }
    }

    // Replaces the longest found currency symbol with its ISO currency code
    private fun String.replaceCurrency(): String {
        // Symbols come from the default locale. Every occurrence of the matched symbol is
        // replaced.
        val currency = Currency.getAvailableCurrencies().filter { contains(it.symbol) }.maxByOrNull { it.symbol.length }

        return if (currency != null) {
            replace(currency.symbol, currency.currencyCode)
        } else {
            this
        }
    }
}
