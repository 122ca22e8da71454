package com.welvefen.caisse

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID

/// Pont Dart ↔ [Nf525BaseJeton] pour assurer qu'UN SEUL moteur Flutter de cette
/// application détient la connexion exclusive à la base NF525.
class Nf525BaseGardePlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    companion object {
        const val CANAL = "com.welvefen.caisse/nf525_base_garde"
    }

    /// Identifiant court de ce moteur (8 premiers caractères d'un UUID aléatoire).
    private val moteur = UUID.randomUUID().toString().substring(0, 8)
    private var canal: MethodChannel? = null

    /// Associée via ActivityAware pour pouvoir inspecter son Intent.
    private var activite: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Registered before the handler is set, so this engine already appears in moteursVivants
        // when the first "acquerir" call arrives.
        Nf525BaseJeton.attacher(moteur)
        canal = MethodChannel(binding.binaryMessenger, CANAL).also {
            it.setMethodCallHandler(this)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        canal?.setMethodCallHandler(null)
        canal = null
        // Runs after the handler is removed, so no "acquerir" can arrive once this engine's token
        // has been released.
        Nf525BaseJeton.detacher(moteur)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "acquerir" -> {
                // Null means this engine holds the token, including when it already held it.
                // Otherwise this is the holder's id.
                val detenteur = Nf525BaseJeton.acquerir(moteur)
                // Réponse enrichie du contexte de diagnostic (moteurs vivants + action de
                // l'Intent de l'activité actuelle).
                result.success(
                    diagnostic() + mapOf(
                        "acquis" to (detenteur == null),
                        // null quand ce moteur détient le jeton (par ex. une ré-acquisition),
                        // sinon l'id du moteur actuellement détenteur.
                        "detenteur" to detenteur
                    )
                )
            }
            "liberer" -> {
                // This does nothing if another engine holds the token, and it still replies with
                // success.
                Nf525BaseJeton.liberer(moteur)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /// Contexte de diagnostic : l'identité de ce moteur, le pid, la liste de TOUS les moteurs
    /// Flutter vivants, l'action de l'Intent de l'activité associée, ainsi que l'identité
    /// de cette activité.
    private fun diagnostic(): Map<String, Any?> = mapOf(
        "moteur" to moteur,
        "pid" to android.os.Process.myPid(),
        "moteursVivants" to Nf525BaseJeton.moteursVivants(),
        "intention" to activite?.intent?.action,
        "activite" to activite?.let { Integer.toHexString(System.identityHashCode(it)) },
    )

    // ActivityAware

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Kept only so diagnostic() can report the Intent action and identity of this activity.
        activite = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // While the configuration changes, diagnostic() reports null for "intention" and
        // "activite".
        activite = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activite = binding.activity
    }

    override fun onDetachedFromActivity() {
        activite = null
    }
}
