/*
 * Formats the current local time as day of year, hour and minute, so day 32 at 09:05 gives
 * 0320905.
 */
package pl.jaldevan.ecr17.utils

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object TimeUtil {
    fun generateTimestamp() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("DDDHHmm"))
}
