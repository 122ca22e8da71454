/*
 * Converts print-receipt requests with message code S to and from bytes. Reading takes everything
 * from offset 10 to the end as the receipt content, unchanged. Writing emits the beginning, a '^'
 * marker, optional style bytes, the converted content and, for a terminating receipt, the
 * terminating sequence.
 */
package pl.jaldevan.ecr17.parser.receipt

import pl.jaldevan.ecr17.message.request.Ecr17PrintReceiptRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

internal class Ecr17SendReceiptRequestParser :
  Ecr17IndividualRequestMessageParser<Ecr17PrintReceiptRequest> {

  companion object {
    private const val RECEIPT_CONTENT_POSITION: Int = 10
  }

  override val expectedMessageCodes: List<Ecr17MessageCode> = listOf(Ecr17MessageCode.S)

  private val wideRowChar: Byte = '^'.code.toByte()

  override fun readSupportedMessageData(message: ByteArray): Ecr17PrintReceiptRequest {
    return Ecr17PrintReceiptRequest(
      terminalId = readTerminalId(message),
      receiptContent = readReceiptContent(message)
    )
  }

  /**
   * A message of exactly 10 bytes gives an empty receipt; the marker, style bytes and separators
   * that writeMessage adds are not stripped here.
   */
  private fun readReceiptContent(message: ByteArray): String =
    message.readString(RECEIPT_CONTENT_POSITION, message.size)

  override fun writeMessage(message: Ecr17PrintReceiptRequest): ByteArray {
    return ByteArrayBuilder().apply {
      appendBeginning(message.terminalId, message.messageCode)
      append(wideRowChar)
      message.style?.let { append(it.values) }
      // The leading '^' plus the "}^" separators start every row with '^': "A\nB" is written as
      // "^A}^B".
      append(prepareString(message))
      if (message.terminatingReceipt)
        append(terminatingSequence)
    }.build()
  }

  /**
   * Six '}' bytes followed by a 0x1b byte, appended only when terminatingReceipt is set.
   */
  private val terminatingSequence: ByteArray = byteArrayOf(
    '}'.code.toByte(),
    '}'.code.toByte(),
    '}'.code.toByte(),
    '}'.code.toByte(),
    '}'.code.toByte(),
    '}'.code.toByte(),
    0x1b.toByte()
  )

  // Line breaks become the "}^" row separator and non-breaking spaces plain spaces before ASCII encoding.
  private fun prepareString(message: Ecr17PrintReceiptRequest): ByteArray {
    // Any other non-ASCII character becomes '?' under the US-ASCII encoding.
    return message.receiptContent
      .replace("\n", String(byteArrayOf('}'.code.toByte(), '^'.code.toByte())))
      .replace("\u00a0", " ")
      .toByteArray(charset("US-ASCII"))
      .toMutableList()
      .toByteArray()
  }
}
