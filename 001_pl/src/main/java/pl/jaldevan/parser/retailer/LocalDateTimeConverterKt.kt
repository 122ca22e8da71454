/*
 * Output pattern keeps one fraction-of-second digit and a colon offset, e.g.
 * 2021-03-04T08:00:00.5+00:00.
 */
@file:JvmName("LocalDateTimeConverterKt")

package pl.jaldevan.parser.retailer

import org.threeten.bp.format.DateTimeFormatter

internal val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.Sxxx")
