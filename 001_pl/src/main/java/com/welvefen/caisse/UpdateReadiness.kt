package com.welvefen.caisse

import java.util.EnumSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Etat d'occupation de l'application : ticket ou paiement en cours,
 * et sondes enregistrees qui disent si une mise a jour perdrait un resultat.
 */
class UpdateReadiness private constructor() {

    enum class Reason { TICKET_IN_PROGRESS, PAX_PAYMENT, NEPTING_PAYMENT }

    private val occupations = EnumSet.noneOf(Reason::class.java)
    private val sondes = ConcurrentHashMap<String, () -> Boolean>()

    @Synchronized
    fun setBusy(reason: Reason, busy: Boolean) {
        if (busy) occupations.add(reason) else occupations.remove(reason)
    }

    fun registerProbe(name: String, probe: () -> Boolean) {
        sondes[name] = probe
    }

    companion object {
        val shared = UpdateReadiness()
    }
}
