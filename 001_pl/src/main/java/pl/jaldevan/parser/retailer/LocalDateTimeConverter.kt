/*
 * Converts between offset date-time strings and LocalDateTime values in the system default zone;
 * the JSON and XML date transformers both delegate here.
 */
package pl.jaldevan.parser.retailer

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

object LocalDateTimeConverter {

    fun read(value: String): LocalDateTime {
        // A full value such as 2021-03-04T10:00:00+02:00 parses directly and, with a UTC system
        // zone, gives 2021-03-04T08:00. On any failure it uses the date-plus-offset fallback,
        // whose own parse error is not caught.
        return (try {
            ZonedDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME)
        } catch (e: Exception) {
            val parsed = DateTimeFormatter.ISO_OFFSET_DATE.parse(value)
            val zoneId = ZoneId.from(parsed)
            // date-only value: take the current time in the value's time zone
            ZonedDateTime.of(LocalDate.from(parsed), ZonedDateTime.now().withZoneSameInstant(zoneId).toLocalTime(), zoneId)
        }).withZoneSameInstant(value.getZoneId()).toLocalDateTime()
    }

    fun write(value: LocalDateTime): String {
        val zoneId = getZoneId()

        return ZonedDateTime.of(value, zoneId).format(dateFormatter)
    }

    /**
     * Uses the string's own offset, then UTC, only if the system default zone can't be obtained.
     */
    private fun String.getZoneId(): ZoneId = runCatching { ZoneId.systemDefault() }
        .onFailure { it.printStackTrace() }
        .getOrElse {
            val parsed = runCatching { ZoneId.from(DateTimeFormatter.ISO_OFFSET_DATE.parse(this)) }
            parsed.getOrElse { ZoneId.of("UTC") }
        }

    private fun getZoneId(): ZoneId = runCatching { ZoneId.systemDefault() }
        .onFailure { it.printStackTrace() }
        .getOrElse { ZoneId.of("UTC") }
}
