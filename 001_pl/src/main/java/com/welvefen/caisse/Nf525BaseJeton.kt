package com.welvefen.caisse

/// Jeton garantissant qu'**un seul** moteur Flutter détient la base NF525 à la fois :
///
///  * **`attacher(moteur)` / `detacher(moteur)`** — suivent CHAQUE moteur Flutter vivant.
///  * **`acquerir(moteur)`** (un seul gagnant, atomique) et **`liberer(moteur)`** — le jeton
///    de *propriété*. `null` = acquis par [moteur] ; une valeur non nulle = le
///    détenteur actuel. Le détenteur qui ré-acquiert le jeton est reconnu.
object Nf525BaseJeton {
    /// Id du moteur qui détient actuellement le jeton (null = libre).
    private var detenteur: String? = null

    /// Moteurs actuellement attachés — l'ensemble vivant.
    private val moteurs = LinkedHashSet<String>()
    
    /// Ajoute le moteur à l'ensemble vivant.
    @Synchronized
    fun attacher(moteur: String) { moteurs.add(moteur) }

    /// Retire le moteur de l'ensemble vivant et libère le jeton s'il le détenait.
    @Synchronized
    fun detacher(moteur: String) {
        moteurs.remove(moteur)
        // Frees the token when its holder goes away, so a detached engine cannot block the others
        // forever.
        if (detenteur == moteur) {
            detenteur = null
        }
    }

    /// `moteur` demande le jeton de connexion exclusive. Renvoie `null` s'il a été acquis
    /// par `moteur`, ou l'id du moteur DÉTENTEUR s'il est déjà possédé par un autre.
    /// Le détenteur qui ré-acquiert le jeton est reconnu.
    @Synchronized
    fun acquerir(moteur: String): String? {
        // The lock is on a process-wide object, so exclusivity covers only the engines in this
        // process.
        val courant = detenteur
        // The current holder gets null again, which makes a repeated acquire by the same engine
        // harmless.
        if (courant != null && courant != moteur) {
            return courant
        }
        detenteur = moteur
        return null
    }

    /// Libère le jeton si `moteur` en est le détenteur.
    @Synchronized
    fun liberer(moteur: String) {
        // A release by an engine that does not hold the token is ignored.
        if (detenteur == moteur) {
            detenteur = null
        }
    }

    /// Copie de la liste des moteurs vivants.
    @Synchronized
    fun moteursVivants(): List<String> = moteurs.toList()
}
