package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.Ecr17Message
import pl.jaldevan.ecr17.message.ascii.AsciiSymbolsTable

/**
 * Ecr17ReceiverStatusMessage are the messages which contain the information
 * if the previous message has been accepted or not:
 * [Confirmation] or [Rejection].
 */
public sealed class Ecr17ReceiverStatusMessage : Ecr17Message {

    public data object Confirmation : Ecr17ReceiverStatusMessage() {
        override fun toRawMessage(): Ecr17RawMessageType.Raw = Ecr17RawMessageType.Raw(byteArrayOf(AsciiSymbolsTable.ACKNOWLEDGE))
    }

    public data object Rejection : Ecr17ReceiverStatusMessage() {
        override fun toRawMessage(): Ecr17RawMessageType.Raw = Ecr17RawMessageType.Raw(byteArrayOf(AsciiSymbolsTable.NEGATIVE_ACKNOWLEDGE))
    }

    public abstract fun toRawMessage(): Ecr17RawMessageType.Raw
}
