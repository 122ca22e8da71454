/*
 * Pairs a required ticket-data tag with an optional ticket-management tag, null by default. Each
 * part validates its own value.
 */
package pl.jaldevan.concerte.tags

data class TLVTicketConstructed(val ticketData: TLVTicketData,
    val ticketManagement: TLVTicketManagement? = null
) {
    companion object {
        const val TAG = "ZT"
        const val MIN_LENGTH = 1
        const val MAX_LENGTH = 900
    }
}
