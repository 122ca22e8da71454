package pl.jaldevan.app2app.model.adapter

import pl.jaldevan.app2app.INexoServer

/**
 * This class is used to convert [INexoServer] to universal [Server] protocol [Server].
 */
abstract class ServerAdapter<Server : Any> : Converter<Server, INexoServer> {
    /**
     * Always Unit and carries no state; subclasses must supply both conversions themselves.
     */
    val detektStub = Unit
}
