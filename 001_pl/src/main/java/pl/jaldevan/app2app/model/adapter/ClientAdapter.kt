package pl.jaldevan.app2app.model.adapter

import pl.jaldevan.app2app.INexoClient

/**
 * This class is used to convert [INexoClient] to universal [Client] protocol [Client].
 */
abstract class ClientAdapter<Client : Any> : Converter<Client, INexoClient> {
    /**
     * Always Unit and carries no state; subclasses must supply both conversions themselves.
     */
    val detektStub = Unit
}
