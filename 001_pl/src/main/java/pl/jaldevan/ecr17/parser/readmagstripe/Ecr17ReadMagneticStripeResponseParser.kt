/*
 * Converts magnetic-stripe read responses with message code B between raw bytes and
 * Ecr17ReadMagneticStripeCardResponse. A message is accepted only when the base check passes and
 * its twelve bytes from offset 10 match a signature. Reading then takes the result at 20, a
 * three-byte record 2 description at 22 and, depending on that description, the record 2 text from
 * 25, and writeMessage lays the same fields out in the same order.
 */
package pl.jaldevan.ecr17.parser.readmagstripe

import pl.jaldevan.ecr17.message.response.Ecr17ReadMagneticStripeCardResponse
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17ReadRecord2ResultDescription
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

internal class Ecr17ReadMagneticStripeResponseParser : Ecr17IndividualResponseMessageParser<Ecr17ReadMagneticStripeCardResponse> {

  companion object {
    // Bytes 10..21 of a magnetic stripe response are one of two fixed digit sequences.
    fun hasSignature(message: ByteArray): Boolean {
      // copyOfRange throws IndexOutOfBoundsException for messages shorter than 22 bytes.
      val data = message.copyOfRange(10, 22)
      return data.contentEquals(signature1) || data.contentEquals(signature2)
    }

    private val signature1 = byteArrayOf(48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48)
    private val signature2 = byteArrayOf(48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 49)
    /**
     * The result bytes 20..21 are the last two bytes of the signature window, so an accepted
     * message carries only one of two result values.
     */
    private const val TRANSACTION_RESULT_POSITION: Int = 20
    private const val TRANSACTION_RESULT_LENGTH: Int = 2
    private const val RECORD_2_RESULT_DESCRIPTION_POSITION: Int = 22
    private const val RECORD_2_RESULT_DESCRIPTION_LENGTH: Int = 3
    private const val RECORD_2_POSITION: Int = 25
  }

  override val expectedMessageCodes: List<Ecr17MessageCode.B> = listOf(Ecr17MessageCode.B)

  /**
   * The && short-circuits, so the signature is checked only after the base class accepts the
   * message.
   */
  override fun isSupported(message: ByteArray): Boolean = super.isSupported(message) && hasSignature(
    message
  )

  override fun readSupportedMessageData(message: ByteArray): Ecr17ReadMagneticStripeCardResponse {
    // Read first because its kind decides whether and how far record 2 is read.
    val record2ResultDescription: Ecr17ReadRecord2ResultDescription =
      readRecord2ResultDescription(message)
    return Ecr17ReadMagneticStripeCardResponse(
      terminalId = readTerminalId(message),
      transactionResult = readResult(message),
      record2ResultDescription = record2ResultDescription,
      record2 = readRecord2(message, record2ResultDescription),
    )
  }

  private fun readResult(message: ByteArray): String {
    return message.readString(
      TRANSACTION_RESULT_POSITION, TRANSACTION_RESULT_POSITION + TRANSACTION_RESULT_LENGTH
    )
  }

  private fun readRecord2ResultDescription(message: ByteArray): Ecr17ReadRecord2ResultDescription {
    val value: ByteArray = message.copyOfRange(
      RECORD_2_RESULT_DESCRIPTION_POSITION,
      RECORD_2_RESULT_DESCRIPTION_POSITION + RECORD_2_RESULT_DESCRIPTION_LENGTH,
    )

    return Ecr17ReadRecord2ResultDescription(value)
  }

  private fun readRecord2(
    message: ByteArray,
    description: Ecr17ReadRecord2ResultDescription,
  ): String {
    // Read errors and missing results give an empty record; a content length of 5 reads from 25 up
    // to 30.
    return when (description) {
      Ecr17ReadRecord2ResultDescription.ReadError,
      Ecr17ReadRecord2ResultDescription.ResultNotFound,
      -> ""

      is Ecr17ReadRecord2ResultDescription.ContentLength -> message.readString(
        RECORD_2_POSITION,
        RECORD_2_POSITION + description.intValue
      )
    }
  }

  override fun writeMessage(message: Ecr17ReadMagneticStripeCardResponse): ByteArray {
    return ByteArrayBuilder().apply {
      appendBeginning(message.terminalId, message.messageCode)
      // Ten 0x30 filler bytes fill the signature window before the result, matching the read
      // offsets; US-ASCII encoding turns unmappable characters into '?'.
      append(0x30.toByte(), 10)
      append(message.transactionResult.toByteArray(Charsets.US_ASCII))
      append(message.record2ResultDescription.value)
      append(message.record2.toByteArray(Charsets.US_ASCII))
    }.build()
  }
}
