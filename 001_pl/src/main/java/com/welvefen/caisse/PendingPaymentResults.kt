package com.welvefen.caisse

/**
 * File d'attente des résultats de paiement en attente, indexée par id de
 * transaction dans une [LinkedHashMap], avec les id déjà servis gardés dans
 * une [LinkedHashSet].
 *
 * Quatre cas :
 *  - un id qui colle à une entrée en attente ;
 *  - un id déjà servi : doublon tardif, rien n'est rendu ;
 *  - aucun id connu et une seule entrée en attente : repli sur cette entrée ;
 *  - aucun id connu et zéro ou plusieurs entrées : rejet.
 */
class PendingPaymentResults<T>(
    private val horlogeMs: () -> Long = { System.nanoTime() / 1_000_000 },
    private val memoireRetires: Int = 200
) {
    /** transactionId -> résultat + instant de mise en file (pour la purge). */
    private val enAttente = LinkedHashMap<String, Entree<T>>()

    /**
     * Les id déjà servis, pour reconnaître les doublons tardifs.
     */
    private val retires = LinkedHashSet<String>()

    /** Comment un résultat a été apparié. */
    enum class Mode {
        /** L'id a retrouvé son entrée. */
        EXACT,
        /** Id absent ou inconnu et une seule entrée : repli sur celle-ci. */
        REPLI_UNIQUE,
        /** Id déjà livré : doublon tardif, ignoré. */
        TARDIVE,
        /** Id absent ou inconnu avec zéro ou plusieurs entrées : rejeté. */
        INTROUVABLE
    }

    class Resolution<T>(val result: T?, val mode: Mode, val id: String?)

    private class Entree<T>(val result: T, val creeLe: Long)

    /** false si l'id est vide, attend déjà ou a déjà été servi. */
    @Synchronized
    fun register(id: String, result: T): Boolean {
        if (id.isEmpty()) return false
        if (id in enAttente || id in retires) return false
        enAttente[id] = Entree(result, horlogeMs())
        return true
    }

    @Synchronized
    fun take(id: String?): Resolution<T> {
        if (!id.isNullOrEmpty()) {
            val trouve = enAttente.remove(id)
            if (trouve != null) {
                retirer(id)
                return Resolution(trouve.result, Mode.EXACT, id)
            }
            // Id déjà servi : doublon tardif, on ne le rattache à aucune autre entrée.
            if (id in retires) {
                return Resolution(null, Mode.TARDIVE, id)
            }
        }
        // Sinon, repli seulement s'il reste une entrée et une seule.
        if (enAttente.size == 1) {
            val unique = enAttente.keys.first()
            val entree = enAttente.remove(unique)!!
            retirer(unique)
            return Resolution(entree.result, Mode.REPLI_UNIQUE, unique)
        }
        return Resolution(null, Mode.INTROUVABLE, id)
    }

    /**
     * Retire et rend les entrées plus vieilles que l'âge donné ; leurs id
     * sont gardés comme déjà servis.
     */
    @Synchronized
    fun purgeOlderThan(ageMs: Long): List<Pair<String, T>> {
        val limite = horlogeMs() - ageMs
        val perimees = enAttente.filterValues { it.creeLe <= limite }
        for (id in perimees.keys) {
            enAttente.remove(id)
            retirer(id)
        }
        return perimees.map { it.key to it.value.result }
    }

    @Synchronized
    fun size(): Int = enAttente.size

    // Garde au plus memoireRetires id, en oubliant les plus anciens
    private fun retirer(id: String) {
        retires += id
        while (retires.size > memoireRetires) {
            retires.remove(retires.first())
        }
    }
}
