/*
 * Converts between hex strings, bytes, integers and text, and pads odd-length hex before decoding.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.util.LinkedList
import java.util.Locale
import kotlin.text.Charsets

internal fun String.hexToByteArray() : ByteArray = ensureIsEvenLengthString().chunked(2).map { it.hexToInt().toByte() }.toByteArray()

internal fun String.hexToCompressedByteArray() : ByteArray = ensureIsEvenLengthCompressedString().chunked(2).map { it.hexToInt().toByte() }.toByteArray()

internal fun String.hexToBytes() = Bytes(hexToByteArray())

/**
 * Throws NumberFormatException on any non-hex character.
 */
internal fun String.hexToInt() = this.toInt(16)

internal fun String.hexToLinkedList(): LinkedList<Byte> = LinkedList(hexToByteArray().toList())

internal fun String.hexByteCount() = this.length / 2

internal fun String.dropLeadingCharsIfTooLong(maxLength: Int): String =
    if (length > maxLength)
        /**
         * Keeps the last maxLength characters, for example "12345" with 3 gives "345".
         */
        drop(length - maxLength)
    else
        this

internal fun String.toLocale(): Locale = Locale(this)

internal fun String.textToByteArray(): ByteArray = this.toByteArray(Charsets.UTF_8)

/**
 * Pads odd-length hex on the left, so "ABC" becomes "0ABC".
 */
internal fun String.ensureIsEvenLengthString() = if (length % 2 == 0) this else "0$this"
/**
 * Compressed values are padded on the right with F, so "123" becomes "123F".
 */
internal fun String.ensureIsEvenLengthCompressedString() = if (length % 2 == 0) this else "${this}F"
