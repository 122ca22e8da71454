/*
 * Maps a parcelled request onto the domain ProtocolName by wrapping its protocolName string.
 */
@file:JvmName("ProtocolVersionRequestKt")

package pl.jaldevan.app2app.model.protocolversion

import pl.jaldevan.aidl.kotlin.model.ProtocolName

fun ProtocolVersionRequest.toDomainProtocolName(): ProtocolName =
    ProtocolName(protocolName)
