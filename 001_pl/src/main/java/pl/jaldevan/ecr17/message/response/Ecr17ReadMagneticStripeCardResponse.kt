/*
 * Reply to a magnetic stripe read, carrying the record 2 data along with a description of how
 * reading that record went.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17ReadRecord2ResultDescription

data class Ecr17ReadMagneticStripeCardResponse(
    val terminalId: String,
    val transactionResult: String,
    val record2ResultDescription: Ecr17ReadRecord2ResultDescription,
    val record2: String
) : Ecr17Response {
    /**
     * Fixed to B whatever the field values are.
     */
    override val messageCode: Ecr17MessageCode
        get() = Ecr17MessageCode.B
}
