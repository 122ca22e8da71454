/*
 * Enum of payment kinds, each with a display string, that converts one-to-one with RTRPaymentType
 * by constant name.
 */
package pl.jaldevan.retailer.message.payment

import pl.jaldevan.nexo.retailerapi.RTRPaymentType

enum class PaymentType(val value: String) {
    NORMAL("Normal"),
    REFUND("Refund"),
    ONETIMERESERVATION("OneTimeReservation"),
    FIRSTRESERVATION("FirstReservation"),
    UPDATERESERVATION("UpdateReservation"),
    COMPLETION("Completion"),
    TOKENONLY("TokenOnly"),
    CASHADVANCE("CashAdvance"),
    CASHDEPOSIT("CashDeposit"),
    RECURRING("Recurring"),
    INSTALMENT("Instalment"),
    ISSUERINSTALMENT("IssuerInstalment"),
    PAIDOUT("PaidOut");

    companion object {

        /**
         * Matches on the constant name, not on value, so an RTRPaymentType name that has no
         * constant here makes valueOf throw IllegalArgumentException.
         */
        fun fromRTRPaymentType(retailerPaymentType: RTRPaymentType) = valueOf(retailerPaymentType.name)

    }

    fun toRTRPaymentType() = RTRPaymentType.valueOf(this.name)

}
