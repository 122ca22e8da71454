/*
 * Exposes these Byte constants to Java as static fields of Ecr17PrintReceiptRequestKt, and their
 * Byte type fits ReceiptStyle's vararg parameter.
 */
@file:JvmName("Ecr17PrintReceiptRequestKt")

package pl.jaldevan.ecr17.message.request

// Receipt text formatting control bytes
const val startNormalWide: Byte = 0x7B

const val startBoldWide: Byte = 0x7C

const val startNewLine: Byte = 0x7D

const val startNormalHigh: Byte = 0x7E

const val startBoldHigh: Byte = 0x7F

const val startCompressed: Byte = 0x5E
