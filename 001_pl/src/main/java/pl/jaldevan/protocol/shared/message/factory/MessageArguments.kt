package pl.jaldevan.protocol.shared.message.factory

/**
 * Marker type for the argument bundle a DomainRequestFactory builds one request from.
 */
interface MessageArguments
