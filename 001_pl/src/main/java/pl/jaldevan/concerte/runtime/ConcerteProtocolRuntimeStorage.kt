/*
 * Remembers session details taken from incoming protocol messages. intercept checks each message's
 * type and copies its till number, protocol version and cash-register protocol id into mutable
 * fields. For payment requests it also copies the amount and currency. Each later message
 * overwrites the values it carries, so the fields hold those of the most recent request that
 * supplied them.
 */
package pl.jaldevan.concerte.runtime

import java.math.BigDecimal
import pl.jaldevan.concerte.message.request.ConcertPaymentRequest
import pl.jaldevan.concerte.message.request.ConcerteDisplayActionRequest
import pl.jaldevan.concerte.message.request.ConcerteIdentificationRequest
import pl.jaldevan.concerte.message.request.ConcertePrintBufferRequest
import pl.jaldevan.concerte.message.request.reconciliation.ConcerteSelectionInputRequest
import pl.jaldevan.protocol.runtime.ProtocolRuntimeStorage
import pl.jaldevan.protocol.shared.message.DomainMessage

class ConcerteProtocolRuntimeStorage : ProtocolRuntimeStorage {

    /**
     * Set only by payment requests, so it keeps the last payment's amount while other request
     * types arrive.
     */
    var lastAmount: BigDecimal? = null

    var lastCurrency: Int? = null

    var lastTillId: String? = null

    var protocolVersion: String? = null

    var cashRegisterProtocolId: String? = null

    /**
     * Messages of any other type are ignored and change no field.
     */
    override fun intercept(message: DomainMessage) {

        if (message is ConcerteIdentificationRequest) {
            lastTillId = message.tillNumber
            protocolVersion = message.protocolVersion
            cashRegisterProtocolId = message.ecrProtocolId
            return
        }

        if (message is ConcertPaymentRequest) {
            lastTillId = message.tillNumber
            protocolVersion = message.protocolVersion
            cashRegisterProtocolId = message.ecrProtocolId
            lastAmount = message.amount
            lastCurrency = message.currencyCode
            return
        }

        if (message is ConcerteSelectionInputRequest) {
            lastTillId = message.tillNumber
            protocolVersion = message.protocolVersion
            cashRegisterProtocolId = message.cashRegisterProtocolId
            return
        }

        if (message is ConcerteDisplayActionRequest) {
            lastTillId = message.tillNumber
            protocolVersion = message.protocolVersion
            cashRegisterProtocolId = message.cashRegisterProtocolId
            return
        }

        // Print buffer requests refresh only the till id and protocol version, so the
        // cash-register protocol id keeps its earlier value.
        if (message is ConcertePrintBufferRequest) {
            lastTillId = message.tillNumber
            protocolVersion = message.protocolVersion
        }
    }


    override fun clear() {
    }
}
