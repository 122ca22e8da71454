package pl.jaldevan.util.domain.transactionStatus

/**
 * Identifies an earlier message whose outcome is asked for; every part is optional.
 */
data class MessageReference(
    val messageCategory: String? = null,
    val serviceId: String? = null,
    val deviceId: String? = null,
    val saleId: String? = null,
    val poiId: String? = null,
)
