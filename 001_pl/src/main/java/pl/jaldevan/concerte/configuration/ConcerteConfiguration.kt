/*
 * Declares the Concerte protocol's configuration type, with no members of its own.
 */
package pl.jaldevan.concerte.configuration

import pl.jaldevan.util.configuration.ProtocolConfiguration

class ConcerteConfiguration : ProtocolConfiguration
