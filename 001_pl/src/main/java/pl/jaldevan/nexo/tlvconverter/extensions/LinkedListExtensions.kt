/*
 * Turns byte lists into Bytes and moves a given number of leading bytes into a new list.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.util.LinkedList

internal fun LinkedList<Byte>.toBytes(): Bytes = Bytes(this.toByteArray())

internal fun LinkedList<Byte>.popFirstElements(size: Int): LinkedList<Byte> =
    LinkedList<Byte>().also { linkedList ->
        for (i in 0 until size)
            linkedList.add(pop())
    }
