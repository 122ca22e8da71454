package pl.jaldevan.util.configuration

/**
 * Marker type for a protocol's settings; each protocol defines its own fields.
 */
interface ProtocolConfiguration {

    /**
     * Marker for a configuration that also carries client-side settings.
     */
    interface ClientConfiguration : ProtocolConfiguration
}
