package com.welvefen.caisse

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.epson.epos2.Epos2CallbackCode
import com.epson.epos2.Epos2Exception
import com.epson.epos2.printer.Printer
import com.epson.epos2.printer.PrinterStatusInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.Modifier
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Pont entre Dart et le SDK Epson Epos2.
 *
 * Méthode canal `com.welvefen.caisse/epson` :
 *  - `print(data: ByteArray, interface: "usb"|"tcp"|"bt", address: String?, vid: Int?, pid: Int?,
 *    model: String?)`
 *      - `data`      : octets ESC/POS.
 *      - `interface` : transport demandé.
 *      - `address`   : IP (tcp) ou adresse Bluetooth (bt) ; inutilisée en USB.
 *      - `vid`/`pid` : identifiants USB.
 *      - `model`     : nom du modèle (pour choisir la série Epson).
 *
 * Réponse = `Map` : `{ code: String, paper: String, detail?: String }`.
 *
 * Cycle : `Printer(series, lang, ctx)` → `connect(target, timeout)` → `addCommand(data)`
 * → `sendData(...)` → attente du callback (listener via `setReceiveEventListener`) → `disconnect()`.
 *
 * L'impression s'exécute sur un thread worker, qui attend le callback sur un `CountDownLatch`
 * au plus [DELAI_IMPRESSION_S] secondes.
 */
class EpsonPrinterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private lateinit var channel: MethodChannel
    private lateinit var context: Context
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, CANAL)
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        executor.shutdown()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "print") {
            result.notImplemented()
            return
        }
        val data = call.argument<ByteArray>("data")
        // Only missing data is rejected here. Other bad arguments come back as codes in the map.
        if (data == null) {
            result.error("ARGUMENT", "data absent", null)
            return
        }
        // A missing interface becomes "", which ends in ERR_PARAM.
        val iface = call.argument<String>("interface") ?: ""
        val address = call.argument<String>("address")
        val vid = call.argument<Int>("vid")
        val pid = call.argument<Int>("pid")
        val model = call.argument<String>("model")

        // A single-thread executor runs one print job at a time; later calls wait in order.
        executor.execute {
            val map = try {
                imprimer(iface, address, vid, pid, model, data)
            } catch (t: Throwable) {
                Log.e(TAG, "impression Epson en erreur", t)
                mapOf(
                    "code" to "ERR_FAILURE",
                    "paper" to "unknown",
                    "detail" to t.toString(),
                )
            }
            // Flutter requires the result to be answered on the platform thread, so the worker
            // posts it back. Each call gets exactly one reply.
            mainHandler.post { result.success(map) }
        }
    }

    /**
     * Impression synchrone (appelée depuis le thread worker). Ouvre une `Printer` sur la
     * série choisie, branche un listener qui décharge le latch, et nettoie tout.
     */
    private fun imprimer(
        iface: String,
        address: String?,
        vid: Int?,
        pid: Int?,
        model: String?,
        data: ByteArray,
    ): Map<String, Any?> {
        val target = when (iface) {
            "usb" -> {
                val usbTarget = cibleUsb(vid, pid)
                // Any value without the "USB:" prefix is a sentinel and goes straight back as the
                // code.
                if (!usbTarget.startsWith("USB:")) {
                    // Sentinelle ERR_* ou USB_PERMISSION : rien à envoyer au SDK.
                    return mapOf("code" to usbTarget, "paper" to "unknown")
                }
                usbTarget
            }
            "tcp" -> if (address.isNullOrEmpty()) null
            else "TCP:$address"
            "bt" -> if (address.isNullOrEmpty()) null
            else "BT:$address"
            else -> null
        }
        if (target == null) return mapOf("code" to "ERR_PARAM", "paper" to "unknown")

        val serie = serie(model)

        val printer = Printer(serie, 0, context)
        val latch = CountDownLatch(1)
        var codeRecu: Int? = null
        var statutRecu: PrinterStatusInfo? = null

        // The latch publishes these writes: once await returns true, the worker sees codeRecu and
        // statutRecu.
        printer.setReceiveEventListener { _, code, statut, _ ->
            // Appelé depuis un thread du SDK, distinct du worker.
            codeRecu = code
            statutRecu = statut
            latch.countDown()
        }

        var connecte = false
        return try {
            printer.connect(target, DELAI_CONNEXION_MS)
            // Set only after connect succeeds. It decides whether status is read and whether
            // disconnect runs.
            connecte = true
            printer.addCommand(data)
            // -2 : délai d'envoi par défaut du SDK.
            printer.sendData(-2)
            // await returns false after 25 s without a callback. codeRecu is then never read.
            if (!latch.await(DELAI_IMPRESSION_S, TimeUnit.SECONDS)) {
                // Callback jamais reçu : on lit le statut synchrone pour le papier.
                return mapOf(
                    "code" to "ERR_TIMEOUT",
                    "paper" to papier(printer.status),
                )
            }
            mapOf(
                "code" to nomCallback(codeRecu),
                "paper" to papier(statutRecu),
            )
        } catch (e: Epos2Exception) {
            Log.w(TAG, "Epos2Exception ${e.errorStatus} sur $target")
            val statut = if (connecte) printer.status else null
            mapOf(
                "code" to nomException(e.errorStatus),
                "paper" to papier(statut),
            )
        } finally {
            // The listener is removed and the buffer cleared even on failure, so this Printer
            // keeps nothing from the job.
            printer.setReceiveEventListener(null)
            printer.clearCommandBuffer()
            if (connecte) {
                try {
                    printer.disconnect()
                } catch (e: Epos2Exception) {
                    Log.w(TAG, "deconnexion Epson en erreur ${e.errorStatus}")
                }
            }
        }
    }

    /**
     * Permission USB : récupère le [UsbDevice] du VID/PID demandé ; renvoie une sentinelle
     * (`ERR_PARAM`, `ERR_NOT_FOUND`, `USB_PERMISSION` après demande de permission),
     * sinon la cible `USB:<deviceName>`.
     */
    private fun cibleUsb(vid: Int?, pid: Int?): String {
        if (vid == null || pid == null) return "ERR_PARAM"
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // If several devices share the VID/PID, only the first one found is used.
        val device: UsbDevice = manager.deviceList.values
            .firstOrNull { it.vendorId == vid && it.productId == pid }
            ?: return "ERR_NOT_FOUND"
        return if (manager.hasPermission(device)) {
            "USB:${device.deviceName}"
        } else {
            // setPackage limite le broadcast de réponse à notre application.
            val pending = PendingIntent.getBroadcast(
                context, 0, Intent(ACTION_USB_PERMISSION).setPackage(context.packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0,
            )
            // The permission request is asynchronous. This job is not printed, and a later call
            // passes hasPermission once access is granted.
            manager.requestPermission(device, pending)
            "USB_PERMISSION"
        }
    }

    /** Statut papier : 0→ok, 1→near_end, 2→empty, sinon unknown. */
    private fun papier(statut: PrinterStatusInfo?): String {
        // A null status also gives "unknown".
        return when (statut?.paper) {
            0 -> "ok"
            1 -> "near_end"
            2 -> "empty"
            else -> "unknown"
        }
    }

    companion object {
        const val CANAL = "com.welvefen.caisse/epson"
        private const val TAG = "WELVEFEN_EPSON"

        private const val ACTION_USB_PERMISSION =
            "com.welvefen.caisse.EPSON_USB_PERMISSION"

        private const val DELAI_CONNEXION_MS = 10000
        private const val DELAI_IMPRESSION_S = 25L

        /** Série Epson par défaut si le modèle ne correspond à rien. */
        private const val SERIE_PAR_DEFAUT = "TM_T88"

        /** Constantes entières statiques d'une classe : valeur → nom. */
        private fun constantes(classe: Class<*>): Map<Int, String> =
            classe.fields
                .filter { Modifier.isStatic(it.modifiers) && it.type == Int::class.javaPrimitiveType }
                .associate { it.getInt(null) to it.name }

        private val codesCallback: Map<Int, String> by lazy {
            constantes(Epos2CallbackCode::class.java)
        }

        private val codesException: Map<Int, String> by lazy {
            // Only ERR_ names are kept, so other int constants with the same value cannot be
            // chosen. When values collide, associate keeps the last field.
            constantes(Epos2Exception::class.java).filterValues { it.startsWith("ERR_") }
        }

        /** Séries déclarées par le SDK (`Printer.TM_*`) : nom → valeur. */
        private val series: Map<String, Int> by lazy {
            Printer::class.java.fields
                .filter {
                    Modifier.isStatic(it.modifiers) && it.type == Int::class.javaPrimitiveType &&
                        it.name.startsWith("TM_")
                }
                .associate { it.name to it.getInt(null) }
        }

        /**
         * An unknown value gives "CODE_<n>", and a null code gives ERR_FAILURE.
         */
        private fun nomCallback(code: Int?): String =
            code?.let { codesCallback[it] ?: "CODE_$it" } ?: "ERR_FAILURE"

        private fun nomException(code: Int): String =
            codesException[code] ?: "ERR_$code"

        fun serie(model: String?): Int {
            val motif = Regex("TM_[A-Z0-9]+")
            // Example: "tm-t88vi" becomes "TM_T88VI". The regex stops at an underscore, so "TM T88
            // VI" yields "TM_T88".
            val normalise = (model ?: "").uppercase(Locale.ROOT).replace('-', '_').replace(' ', '_')
            val code = motif.find(normalise)?.value
            // Plus long nom de série qui préfixe le code du modèle.
            val cle = code?.let { c -> series.keys.filter { c.startsWith(it) }.maxByOrNull { it.length } }
            // With no match or no prefixing series, the default is used. If that is not declared
            // either, the result is 12.
            return series[cle ?: SERIE_PAR_DEFAUT] ?: 12
        }
    }
}
