package pl.jaldevan.protocol

/**
 * Marker type for the interface each protocol offers its callers to send messages; it declares no
 * shared members.
 */
interface CommunicationInterface
