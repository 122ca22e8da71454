package pl.jaldevan.protocol.converter.utls

import pl.jaldevan.nexo.retailerapi.RTRMessageCategoryTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageReference

/**
 * Reference to an earlier message. The category is kept as text, as RTRMessageCategoryTransformer
 * writes it; every part is optional.
 */
data class RetailerMessageReference(
    val messageCategory: String? = null,
    val serviceId: String? = null,
    val deviceId: String? = null,
    val saleId: String? = null,
    val poiId: String? = null,
) {
    companion object {
        /**
         * A missing reference gives one with every part null; a missing category stays null
         * rather than "".
         */
        fun fromRTRMessageReference(from: RTRMessageReference?) = RetailerMessageReference(
            from?.messageCategory?.let { RTRMessageCategoryTransformer().write(it) },
            from?.serviceId,
            from?.deviceId,
            from?.saleId,
            from?.poiId
        )
    }
}
