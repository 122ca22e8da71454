/*
 * Makes and recognises transaction ids marked with a -v17 suffix. A UUID string has 36 characters,
 * and removing indices 29..33 leaves 31, so the suffix sits at 31..34. isEcr17Id checks that range
 * and treats a string too short to hold it as not matching.
 */
package pl.jaldevan.ecr17.utils

import java.util.UUID

object TransactionIdUtil {
    fun generateTransactionId() = UUID.randomUUID().toString().removeRange(29..33) + "-v17"

    fun isEcr17Id(id: String) = runCatching { id.substring(31..34) }.getOrNull().equals("-v17")
}
