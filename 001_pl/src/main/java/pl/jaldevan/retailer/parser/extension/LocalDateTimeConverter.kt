/*
 * Holds a private formatter for date-time text with an offset.
 */
package pl.jaldevan.retailer.parser.extension

import org.threeten.bp.format.DateTimeFormatter

private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.Sxxx")
