package pl.jaldevan.argentea.factory.util

import org.threeten.bp.LocalDateTime

/**
 * Time stamp of an outgoing ticket: the current local time without offset, in the same form as
 * the failed responses built on the response side.
 */
internal object ArgenteaTimeFormatter {

    fun provideCurrentTime(): String? = LocalDateTime.now().toString()
}
