/*
 * Mode codes stored in IPCTransactionState.mode and written as the first int of its parcel.
 */
@file:JvmName("TransactionStateKt")

package pl.jaldevan.app2app.model.state

const val IDLE_CONST = 0
const val PAYMENT_CONST = 1
const val AUTHORISATION_CONST = 2
const val COMMON_PROCESSING_CONST = 3
