/*
 * Exposes every RetailerCommunicationInterface member by delegation and adds a switch to the
 * payment application.
 */
package pl.jaldevan.client.core

import pl.jaldevan.client.core.ipc.IPCCommunicator
import pl.jaldevan.retailer.RetailerCommunicationInterface

/**
 * Entry class for running a Client SDK.
 */
class Client(
    retailerInterface: RetailerCommunicationInterface,
    private val ipcCommunicator: IPCCommunicator,
) : RetailerCommunicationInterface by retailerInterface {

    /**
     * Returns a Result, so a failure in switchToForeground is captured instead of thrown.
     */
    fun switchToPaymentApplication() =
        runCatching { ipcCommunicator.switchToForeground() }
}
