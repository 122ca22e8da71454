/*
 * Connects the Flutter cash-register screens to external payment and printing apps, and decides
 * when the app process is killed. configureFlutterEngine registers one MethodChannel per
 * operation. Each payment handler stores its pending MethodChannel.Result in a field, then either
 * launches an activity with startActivityForResult or registers a receiver and sends a broadcast.
 * onActivityResult or the matching receiver later answers that stored Result and sets the field
 * back to null. Some flows also mark UpdateReadiness as busy when they start and clear it when
 * they finish or in onDestroy. The "terminer" call, onPause and onDestroy together decide whether
 * the process is killed once the activity goes away.
 */
package com.welvefen.caisse

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Every channel handler and every result callback below runs on the main thread, except the
 * polling thread in abortPaxTransaction. The state that connects a request to its reply is kept in
 * the fields of this activity instance.
 */
class MainActivity : FlutterActivity() {

    /**
     * The Dart side must use exactly this channel name. Its only supported method is "terminer".
     */
    private val CANAL_PROCESSUS = "com.welvefen.caisse/processus"
    /**
     * The time, in milliseconds, that the main looper waits after finishAndRemoveTask before it
     * calls arreterProcessus in the "terminer" handler.
     */
    private val DELAI_ARRET_MS = 500L

    // Canal de mise à jour : signale à UpdateReadiness qu'un ticket est en cours.
    private val CANAL_MISE_A_JOUR = "com.welvefen.caisse/mise_a_jour"

    /**
     * Set to true only by "terminer". When it is true, arretAffiche in onDestroy is false, so
     * onDestroy kills the process as well. Whichever runs first, onDestroy or the delayed task,
     * ends the process.
     */
    private var fermetureVolontaire = false
    /**
     * Starts as false and is set only in onPause while the activity is finishing. If the activity
     * is destroyed without such a pause, onDestroy treats it as not being the root and keeps the
     * process.
     */
    private var racineALaFermeture = false

    // Tag commun aux événements de fermeture du processus.
    private val TAG_FERMETURE = "WELVEFEN_FERMETURE"
    /**
     * These request codes must stay distinct from each other. onActivityResult routes a reply only
     * by comparing requestCode with these values and by checking which pending Result is non-null.
     */
    private val REQUEST_YAVIN_CODE_PAYMENT = 123
    private val REQUEST_YAVIN_CODE_PRINT = 124
    private val REQUEST_PAX_CODE_PAYMENT = 125
    private val REQUEST_FAMOCO_CODE_PAYMENT = 126
    private val REQUEST_NEPTING_CODE_PAYMENT = 127
    private val REQUEST_NEPTING_CODE_LOGIN = 128
    private val REQUEST_NEPTING_CODE_LOGOUT = 129
    private val REQUEST_NEPTING_CODE_TLC = 130
    private val REQUEST_IOTILLPAY_SOFTPOS_CODE_PAYMENT = 131
    private val REQUEST_IOTILLPAY_SOFTPOS_CODE_INIT = 132
    private val REQUEST_IOTILLPAY_SOFTPOS_CODE_RESET = 133

    /**
     * Each mResult field holds the Dart call's Result until its reply arrives, and null means that
     * no request is in flight. Apart from the PAX field, a new call on the same channel simply
     * replaces the stored value.
     */
    private var mResultStartYavinTransaction: MethodChannel.Result? = null
    private var mResultStartYavinPrint: MethodChannel.Result? = null
    @Volatile
    private var mResultStartPaxTransaction: MethodChannel.Result? = null
    private var mResultStartFamocoTransaction: MethodChannel.Result? = null
    private var mResultStartNeptingTransaction: MethodChannel.Result? = null
    private var mResultStartNeptingLogin: MethodChannel.Result? = null
    private var mResultStartNeptingLogout: MethodChannel.Result? = null
    private var mResultStartNeptingTLC: MethodChannel.Result? = null
    private var mResultStartWelvefenPaySoftPosTransaction: MethodChannel.Result? = null
    private var mResultStartWelvefenPaySoftPosInit: MethodChannel.Result? = null
    /**
     * The Status and Reset results are answered by statusReceiver and resetReceiver, not by an
     * activity result.
     */
    private var mResultStartWelvefenPaySoftPosStatus: MethodChannel.Result? = null

    private var mResultStartWelvefenPaySoftPosReset: MethodChannel.Result? = null

    /**
     * These values are saved when a startWelvefenPaySoftPosTransaction call is made.
     * onActivityResult reads them later to build the formatted receipt, so they always reflect the
     * most recent such call.
     */
    private var merchantName: String? = ""
    private var merchantLocation: String? = ""

    /**
     * If the engine cache holds an engine under MOTEUR_PASSERELLE_CONNECT, this activity attaches
     * to that engine instead of the default one. onDestroy checks the same key to decide whether
     * to keep the process.
     */
    override fun getCachedEngineId(): String? {
        if (io.flutter.embedding.engine.FlutterEngineCache.getInstance().contains(MOTEUR_PASSERELLE_CONNECT)) {
            return MOTEUR_PASSERELLE_CONNECT
        }
        return super.getCachedEngineId()
    }

    /**
     * Builds the whole native interface once per engine. Each channel name here must match the
     * name used on the Dart side, or the call will never reach its handler.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(Nf525BaseGardePlugin())
        flutterEngine.plugins.add(EpsonPrinterPlugin())
        // Canal "processus" : le code Dart demande la fermeture de l'Activity puis du processus.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CANAL_PROCESSUS)
            .setMethodCallHandler { call, result ->
                if (call.method == "terminer") {
                    // The call is answered before the activity finishes, so Dart receives its
                    // reply before the activity and the process go away.
                    result.success(null)
                    // finishAndRemoveTask retire aussi la tâche des applications récentes ;
                    // le processus est tué après un court délai.
                    this.fermetureVolontaire = true
                    finishAndRemoveTask()
                    // This task is posted on the main looper so that the kill happens after the
                    // finish has started. Because fermetureVolontaire is already true, onDestroy
                    // may end the process before this task runs.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { arreterProcessus("fermeture volontaire") },
                        DELAI_ARRET_MS,
                    )
                } else {
                    // Any other method name is rejected, so a misspelled call fails on the Dart
                    // side instead of being ignored.
                    result.notImplemented()
                }
            }
        // Plugin Pay on Site via la passerelle.
        PayOnSitePasserelle.configurer(flutterEngine, applicationContext)

        // Canal de mise à jour : chaque ticket en cours appelle `setTicketInProgress` (busy/!busy).
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CANAL_MISE_A_JOUR)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "setTicketInProgress" -> {
                        // A missing or null "busy" argument counts as false, which clears the
                        // TICKET_IN_PROGRESS reason.
                        val busy = call.argument<Boolean>("busy") ?: false
                        UpdateReadiness.shared.setBusy(UpdateReadiness.Reason.TICKET_IN_PROGRESS, busy)
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }

        // This is the only payment channel that refuses a second request while one is pending. The
        // busy reply uses the same keys as a terminal response, so Dart can parse both replies the
        // same way.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startPaxTransaction")
                .setMethodCallHandler { call, result ->
                    if (mResultStartPaxTransaction != null) {
                        Log.i("startPaxTransaction", "===================== BUSY " + SimpleDateFormat("HH:mm:ss.SSS").format(Date()) + " ===================")
                        val json = JSONObject()
                        // ResponseResult "15" : une transaction est déjà en cours
                        json.put("fr.paxtechnology.cbapp.ResponseResult", "15")
                        json.put("fr.paxtechnology.cbapp.ResponseInfo", "Welvefen Connect is busy")
                        json.put("fr.paxtechnology.cbapp.ResponseType", "TRANSACTION")
                        // The busy reply is sent immediately, and the pending Result and the busy
                        // flag from the first request are left untouched.
                        result.success(json.toString())
                    } else {
                        // The Result is stored before the launch, so both paxTransactionStatus and
                        // abortPaxTransaction see the request as pending from this point on.
                        mResultStartPaxTransaction = result

                        // The PAX_PAYMENT busy reason is cleared in the PAX branch of
                        // onActivityResult, or in onDestroy if no reply ever arrives.
                        UpdateReadiness.shared.setBusy(UpdateReadiness.Reason.PAX_PAYMENT, true)

                        var data: String? = call.argument("params")
                        data = Uri.encode(data)

                        // Arguments are copied as they are into fr.paxtechnology.cbapp extras. A
                        // missing argument puts a null String extra.
                        val intent = Intent("fr.paxtechnology.cbapp.intent.action.REQUEST")
                        intent.putExtra("fr.paxtechnology.cbapp.RequestType", call.argument<String>("RequestType"))
                        intent.putExtra("fr.paxtechnology.cbapp.TransactionType", call.argument<String>("TransactionType"))
                        intent.putExtra("fr.paxtechnology.cbapp.TransactionAmount", call.argument<String>("TransactionAmount"))
                        intent.putExtra("fr.paxtechnology.cbapp.TransactionCurrency", call.argument<String>("TransactionCurrency"))
                        // When an argument is absent, both receipt flags default to the string
                        // "false", not to a boolean.
                        intent.putExtra("fr.paxtechnology.cbapp.DisableMerchantReceipt", call.argument<String?>("DisableMerchantReceipt") ?: "false")
                        intent.putExtra("fr.paxtechnology.cbapp.DisableCardholderReceipt", call.argument<String?>("DisableCardholderReceipt") ?: "false")
                        // REQUEST_PAX_CODE_PAYMENT sends the reply to the two PAX branches at the
                        // top of onActivityResult.
                        startActivityForResult(intent, REQUEST_PAX_CODE_PAYMENT)
                    }
                }

        // Status of the pending PAX transaction
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "paxTransactionStatus")
            .setMethodCallHandler { call, result ->
                val json = JSONObject()
                // This value is true from the launch in startPaxTransaction until onActivityResult
                // answers and clears the field.
                json.put("hasPendingTransaction", mResultStartPaxTransaction != null)
                // The timestamp is the local time of day with milliseconds, and it includes no
                // date.
                json.put("timestamp", SimpleDateFormat("HH:mm:ss.SSS").format(Date()))
                result.success(json.toString())
            }

        // Abort method for PAX transaction
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "abortPaxTransaction")
            .setMethodCallHandler { call, result ->
                val hadPending = mResultStartPaxTransaction != null
                Log.i("abortPaxTransaction", "===================== ABORT REQUEST " + SimpleDateFormat("HH:mm:ss.SSS").format(Date()) + " pending=" + hadPending + " ===================")
                // Send the standard PAX TRANSACTION_ABORT request so the PAX app
                // stops the transaction.
                val intent = Intent("fr.paxtechnology.cbapp.intent.action.REQUEST")
                // The abort is a broadcast with no request code. The pending Result is still
                // answered only when the original PAX activity result arrives in onActivityResult.
                intent.putExtra("fr.paxtechnology.cbapp.RequestType", "TRANSACTION_ABORT")
                sendBroadcast(intent)

                // When nothing is pending, the call succeeds at once with success set to true. The
                // abort broadcast above has already been sent anyway.
                if (!hadPending) {
                    val json = JSONObject()
                    json.put("success", true)
                    json.put("hadPendingTransaction", false)
                    json.put("message", "No pending transaction")
                    result.success(json.toString())
                    return@setMethodCallHandler
                }

                // Wait for onActivityResult to clear mResultStartPaxTransaction,
                // or for the timeout to expire.
                val timeoutMs = (call.argument<Int>("timeoutMs") ?: 2000)
                // If the "timeoutMs" argument is absent, the wait lasts 2000 ms.
                val startTs = System.currentTimeMillis()
                // The wait runs on its own thread because onActivityResult, which clears the
                // field, runs on the main thread. A loop on the main thread would block that
                // callback and could never see the field cleared.
                Thread {
                    // The loop checks every 100 ms, so a 2000 ms timeout allows about 20 checks.
                    // It stops early as soon as onActivityResult sets the field to null.
                    while (mResultStartPaxTransaction != null &&
                        (System.currentTimeMillis() - startTs) < timeoutMs
                    ) {
                        Thread.sleep(100)
                    }
                    // The outcome comes from one last read after the loop. A reply that arrives
                    // just after the timeout still counts as cleared if it lands before this read.
                    val cleared = mResultStartPaxTransaction == null
                    Log.i("abortPaxTransaction", "===================== ABORT RESULT " + SimpleDateFormat("HH:mm:ss.SSS").format(Date()) + " cleared=" + cleared + " ===================")
                    val out = JSONObject()
                    out.put("success", cleared)
                    out.put("hadPendingTransaction", true)
                    out.put("clearedAfterAbort", cleared)
                    // The elapsed time is measured from startTs, so it includes the sleep steps.
                    // It can exceed timeoutMs by up to about one 100 ms step.
                    out.put("elapsedMs", System.currentTimeMillis() - startTs)
                    if (!cleared) {
                        out.put("message", "PAX did not respond to abort within ${timeoutMs}ms")
                    }
                    // Flutter Results must be answered on the main thread, so the reply is posted
                    // there instead of being sent from the polling thread.
                    runOnUiThread {
                        result.success(out.toString())
                    }
                }.start()
            }

        // There is no busy guard here, so a second call replaces the stored Result. The reply is
        // the "response" string extra read in onActivityResult.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startYavinTransaction")
                .setMethodCallHandler { call, result ->
                    mResultStartYavinTransaction = result

                    var data: String? = call.argument("params")
                    // Encoding lets JSON braces and quotes pass safely through the query string.
                    // For example, {"a":1} becomes %7B%22a%22%3A1%7D. If "params" is absent,
                    // Uri.encode returns null and the URI ends in data=null.
                    data = Uri.encode(data)

                    val intent = Intent(Intent.ACTION_VIEW)
                    // An ACTION_VIEW intent with this custom scheme is resolved by whichever
                    // installed app handles that URI.
                    intent.data = Uri.parse("yavin://com.yavin.macewindu/v4/payment?data=$data")
                    startActivityForResult(intent, REQUEST_YAVIN_CODE_PAYMENT)
                }
        // This works like startYavinTransaction but opens the print path. Its reply goes to the
        // separate print Result through REQUEST_YAVIN_CODE_PRINT.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startYavinPrint")
                .setMethodCallHandler { call, result ->
                    mResultStartYavinPrint = result

                    var data: String? = call.argument("params")
                    data = Uri.encode(data)

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("yavin://com.yavin.macewindu/v4/print?data=$data")
                    startActivityForResult(intent, REQUEST_YAVIN_CODE_PRINT)
                }

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startFamocoTransaction")
                .setMethodCallHandler { call, result ->
                    mResultStartFamocoTransaction = result

                    var data: String? = call.argument("params")
                    data = Uri.encode(data)

                    val intent = Intent()
                    // The optional "class" argument replaces only the package name. The activity
                    // class name stays fixed, so a different package must still provide
                    // com.dejamobile.cbp.sps.app.POSActivity.
                    intent.setClassName(call.argument<String>("class") ?: "com.dejamobile.cbp.sps.app", "com.dejamobile.cbp.sps.app.POSActivity")
                    intent.putExtra("TransactionType", call.argument<String>("TransactionType"))
                    intent.putExtra("amount", call.argument<String>("TransactionAmount"))
                    // transitionAuto is always set to true for this launch.
                    intent.putExtra("transitionAuto", true)

                    startActivityForResult(intent, REQUEST_FAMOCO_CODE_PAYMENT)
                }

        // Sends a "Login" PosRequest through the com.nepting.android.REQUEST action. POS_EDITOR is
        // fixed, while the solution and version come from Dart.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startNeptingLogin")
                .setMethodCallHandler { call, result ->
                    mResultStartNeptingLogin = result

                    var data: String? = call.argument("params")
                    data = Uri.encode(data)

                    val intent = Intent("com.nepting.android.REQUEST")
                    intent.putExtra("MESSAGE_NAME", "PosRequest")
                    intent.putExtra("MESSAGE_TYPE", "Login")
                    intent.putExtra("POS_EDITOR", "Welvefen")
                    intent.putExtra("POS_SOLUTION", call.argument<String>("posclient"))
                    intent.putExtra("POS_VERSION", call.argument<String>("posversion"))

                    startActivityForResult(intent, REQUEST_NEPTING_CODE_LOGIN)
                }

        // Logout carries only the message name and type. The reply is answered through
        // mResultStartNeptingLogout.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startNeptingLogout")
                .setMethodCallHandler { call, result ->
                    mResultStartNeptingLogout = result

                    var data: String? = call.argument("params")
                    data = Uri.encode(data)

                    val intent = Intent("com.nepting.android.REQUEST")
                    intent.putExtra("MESSAGE_NAME", "PosRequest")
                    intent.putExtra("MESSAGE_TYPE", "Logout")

                    startActivityForResult(intent, REQUEST_NEPTING_CODE_LOGOUT)
                }

        // Nepting payments mark NEPTING_PAYMENT as busy. The flag is cleared in onActivityResult
        // or onDestroy.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startNeptingTransaction")
                .setMethodCallHandler { call, result ->
                    mResultStartNeptingTransaction = result

                    UpdateReadiness.shared.setBusy(UpdateReadiness.Reason.NEPTING_PAYMENT, true)

                    var data: String? = call.argument("params")
                    data = Uri.encode(data)
                    val intent = Intent("com.nepting.android.REQUEST")
                    intent.putExtra("MESSAGE_NAME", "PosRequest")
                    // Type de transaction transmis par le code Dart
                    intent.putExtra("MESSAGE_TYPE", call.argument<String>("TransactionType"))
                    intent.putExtra("POS_EDITOR", "Welvefen")
                    //Information de la solution POS du marchand.
                    intent.putExtra("POS_SOLUTION", call.argument<String>("posclient"))
                    intent.putExtra("POS_VERSION", call.argument<String>("posversion"))
                    // impression du ticket (par défaut si non précisé)
                    if (call.argument<Boolean>("printticket") ?: true) {
                        intent.putExtra("POS_CAPABILITIES", "4000111000")
                    } else {
                        intent.putExtra("POS_CAPABILITIES", "3000111000")
                    }
                    intent.putExtra("AMOUNT", call.argument<String>("amount"))
                    intent.putExtra("TOKEN", call.argument<String>("token"))
                    // Informations sur la monnaie de transaction.
                    // - CURRENCY_CODE est le code numérique sur 3 chiffres (978 pour l'Euro).
                    // - CURRENCY_FRACTION est le nombre de chiffres après la virgule (2 pour l'Euro).
                    // - CURRENCY_ALPHA est le code alphabétique sur 3 lettres (EUR pour l'Euro).
                    intent.putExtra("CURRENCY_CODE", "978")
                    intent.putExtra("CURRENCY_FRACTION", "2")
                    intent.putExtra("CURRENCY_ALPHA", "EUR")

                    startActivityForResult(intent, REQUEST_NEPTING_CODE_PAYMENT)
                }

        // Reconciliation needs only the token, which is passed through unchanged from the "token"
        // argument.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startNeptingTLC")
                .setMethodCallHandler { call, result ->
                    mResultStartNeptingTLC = result

                    var data: String? = call.argument("params")
                    data = Uri.encode(data)

                    val intent = Intent("com.nepting.android.REQUEST")
                    intent.putExtra("MESSAGE_NAME", "PosRequest")
                    intent.putExtra("MESSAGE_TYPE", "Reconciliation")
                    intent.putExtra("TOKEN", call.argument<String>("token"))

                    startActivityForResult(intent, REQUEST_NEPTING_CODE_TLC)
                }

        // Launches POSActivity with the user, token and merchant identifiers, and saves the
        // merchant name and location for the receipt. The logs show userId and merchantId in full,
        // but record only whether a token is present.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startWelvefenPaySoftPosTransaction")
                .setMethodCallHandler { call, result ->
                    mResultStartWelvefenPaySoftPosTransaction = result

                    var data: String? = call.argument("params")
                    data = Uri.encode(data)

                    merchantName = call.argument("merchantName")
                    merchantLocation = call.argument("merchantLocation")

                    val intent = Intent()
                    intent.setClassName(call.argument<String>("class") ?: "com.dejamobile.cbp.sps.app", "com.dejamobile.cbp.sps.app.POSActivity")
                    intent.putExtra("userId",call.argument<String>("userId"))
                    Log.i("startWelvefenPaySoftPosTransaction", call.argument<String>("userId") ?: "PAS DE USERID")
                    intent.putExtra("userToken", call.argument<String>("userToken"))
                    Log.i("startWelvefenPaySoftPosTransaction", if (call.argument<String>("userToken") == null) "PAS DE TOKEN" else "TOKEN PRESENT")
                    intent.putExtra("merchantId", call.argument<String>("merchantId"))
                    Log.i("startWelvefenPaySoftPosTransaction", call.argument<String>("merchantId") ?: "PAS DE MERCHANTID")
                    intent.putExtra("TransactionType", call.argument<String>("TransactionType"))
                    intent.putExtra("amount", call.argument<String>("TransactionAmount"))
                    intent.putExtra("transitionAuto", true)
                    // If "demo" is absent, it counts as false, so the production metadata is used.
                    // The two JSON strings differ only in their ClientID.
                    val isDemo = call.argument<Boolean?>("demo") ?: false
                    if (isDemo)
                        intent.putExtra("operationMetadata", "{\"ClientID\":\"SANDBOX_CLIENT_ID\"}")   // sandbox
                    else
                        intent.putExtra("operationMetadata", "{\"ClientID\":\"PRODUCTION_CLIENT_ID\"}")   // production

                    startActivityForResult(intent, REQUEST_IOTILLPAY_SOFTPOS_CODE_PAYMENT)
                }

        // Same launch pattern as the SoftPos transaction, but it targets InitActivity and sends no
        // amount or transaction type.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startWelvefenPaySoftPosInit")
                .setMethodCallHandler { call, result ->
                    mResultStartWelvefenPaySoftPosInit = result

                    var data: String? = call.argument("params")
                    data = Uri.encode(data)

                    val intent = Intent()
                    intent.setClassName(call.argument<String>("class") ?: "com.dejamobile.cbp.sps.app", "com.dejamobile.cbp.sps.app.InitActivity")
                    intent.putExtra("userId",call.argument<String>("userId"))
                    intent.putExtra("userToken", call.argument<String>("userToken"))
                    intent.putExtra("merchantId", call.argument<String>("merchantId"))
                    val isDemo = call.argument<Boolean?>("demo") ?: false
                    if (isDemo)
                        intent.putExtra("operationMetadata", "{\"ClientID\":\"SANDBOX_CLIENT_ID\"}")   // sandbox
                    else
                        intent.putExtra("operationMetadata", "{\"ClientID\":\"PRODUCTION_CLIENT_ID\"}")   // production

                    startActivityForResult(intent, REQUEST_IOTILLPAY_SOFTPOS_CODE_INIT)
                }

        // Registers statusReceiver for the response action, then sends an explicit broadcast to
        // StatusBroadcastReceiver. The response action name goes in the ResponseAction extra, so
        // the reply is sent to the filter registered here.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startWelvefenPaySoftPosStatus")
                .setMethodCallHandler { call, result ->
                    mResultStartWelvefenPaySoftPosStatus = result

                    Log.i("startWelvefenPaySoftPosStatus", "start")

                    val filter = IntentFilter("com.welvefen.broadcast.name.STATUS_RESPONSE")
                    registerReceiver(statusReceiver, filter)

                    val intent = Intent()
                    intent.setAction("com.dejamobile.cbp.sps.STATUS_BROADCAST")
                    intent.setComponent(ComponentName(call.argument<String>("class") ?: "com.dejamobile.cbp.sps.app", "com.dejamobile.cbp.sps.app.StatusBroadcastReceiver"))
                    // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the target package
                    // even if that package is in the stopped state.
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    intent.putExtra(BroadcastKeys.ACTION.value, "com.welvefen.broadcast.name.STATUS_RESPONSE")
                    sendBroadcast(intent)
                }

        // Uses the same broadcast round trip as the status call, with resetReceiver and the
        // RESET_BROADCAST_RESPONSE action.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startWelvefenPaySoftPosReset")
                .setMethodCallHandler { call, result ->
                    mResultStartWelvefenPaySoftPosReset = result

                    val filter = IntentFilter("com.welvefen.broadcast.name.RESET_BROADCAST_RESPONSE")
                    registerReceiver(resetReceiver, filter)

                    val intent = Intent()
                    intent.setAction("com.dejamobile.cbp.sps.RESET_BROADCAST")
                    intent.setComponent(ComponentName(call.argument<String>("class") ?: "com.dejamobile.cbp.sps.app", "com.dejamobile.cbp.sps.app.ResetBroadcastReceiver"))
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    intent.putExtra(BroadcastKeys.ACTION.value, "com.welvefen.broadcast.name.RESET_BROADCAST_RESPONSE")
                    sendBroadcast(intent)
                }
    }


    /**
     * Reads the "Status" extra and answers Dart with a JSON string. For example, Status "OK" gives
     * {"status":"OK"}, and a missing extra gives {"status":""}.
     */
    private fun receiveStatusBroadcastResponse(data: Intent?) {
        val responseAction = (data?.getStringExtra(BroadcastKeys.STATUS.value) ?: "")
        Log.i("startWelvefenPaySoftPosStatus", "Receive status : $responseAction")

        val status = (data?.getStringExtra(BroadcastKeys.STATUS.value) ?: "")
        mResultStartWelvefenPaySoftPosStatus?.success(JSONObject().put("status", status).toString())
        mResultStartWelvefenPaySoftPosStatus = null
        // Unregistering here lets the next status call register the receiver again. The Result is
        // set to null first, so onDestroy does not unregister the receiver a second time.
        unregisterReceiver(statusReceiver)
    }

    /**
     * The reset reply ignores the intent's content and answers Dart with an empty string.
     */
    private fun receiveResetBroadcastResponse(data: Intent?) {
        mResultStartWelvefenPaySoftPosReset?.success("")
        mResultStartWelvefenPaySoftPosReset = null
        unregisterReceiver(resetReceiver)
    }

    /**
     * A single receiver object is reused for every call, so each registerReceiver and
     * unregisterReceiver pair acts on the same instance.
     */
    private val statusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, data: Intent?) {
            receiveStatusBroadcastResponse(data)
        }
    }

    private val resetReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, data: Intent?) {
            receiveResetBroadcastResponse(data)
        }
    }

    /**
     * Maps names to the extra keys used in the SoftPos broadcasts. Several entries share a string,
     * such as userId, amount and tip, so looking up an entry by its value is ambiguous. This file
     * uses only ACTION and STATUS.
     */
    enum class BroadcastKeys(val value: String) {
        USER_ID("userId"),
        USER_TOKEN("userToken"),
        ACTION("ResponseAction"),
        AMOUNT("amount"),
        TIP("tip"),
        MODE("paymentMode"),
        REF("reference"),
        SHOW_SEND("showSendReceipt"),
        OPERATION_METADATA("operationMetadata"),
        ACQUIRER_METADATA("acquirerMetadata"),

        // Transaction response
        RESPONSE_TRX_USER_ID("userId"),
        RESPONSE_TRX_MERCHANT_ID("merchantId"),
        RESPONSE_TRX_TERMINAL_ID("terminalId"),
        RESPONSE_TRX_ID("transactionId"),
        RESPONSE_TRX_AMOUNT("amount"),
        RESPONSE_TRX_TIP("tip"),
        RESPONSE_TRX_CURRENCY("currency"),
        RESPONSE_TRX_DATE("date"),
        RESPONSE_TRX_AUTHORIZED("authorized"),
        RESPONSE_TRX_DECLINE_CAUSE("declineCause"),
        RESPONSE_TRX_STATUS("status"),
        RESPONSE_TRX_MODE("mode"),
        RESPONSE_TRX_SCHEME("scheme"),
        RESPONSE_TRX_PAN("pan"),
        RESPONSE_TRX_AID("aid"),
        RESPONSE_TRX_APP_LABEL("applicationLabel"),
        RESPONSE_TRX_TYPE("transactionType"),
        RESPONSE_TRX_AUTH_MODE("authMode"),
        RESPONSE_TRX_AUTH_CODE("authCode"),
        RESPONSE_TRX_LOYALTY_ID("loyaltyIdentifier"),
        RESPONSE_TRX_EXTERNAL_REF("externalReference"),
        RESPONSE_TRX_FORMATED("formatedString"),
        RESPONSE_TRX_METADATA("metadata"),

        // Errors
        RESPONSE_ERROR_HELP_NEEDED("helpNeeded"),
        RESPONSE_ERROR_CODE("errorCode"),
        RESPONSE_ERROR_NAME("errorName"),
        RESPONSE_ERROR_MESSAGE("errorMessage"),

        //Status response

        STATUS("Status"),

        // Attestation response
        ATTESTATION_ERROR_CODE("Error"),
        ATTESTATION_ERROR_MESSAGE("ErrorMessage"),
    }

    /**
     * Each branch needs a matching requestCode and a non-null pending Result. Replies that have no
     * pending Result are dropped, except for PAX, which is logged. resultCode is never checked, so
     * a cancelled activity still answers Dart, with "{}" when there is no data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // ------------------------- ActivityResult PAX payment ------------------------- //
        if (requestCode == REQUEST_PAX_CODE_PAYMENT && mResultStartPaxTransaction == null) {
            // A PAX reply with no pending Result, for example one that arrives after the activity
            // was recreated, is only logged.
            Log.i("onActivityResult", "===================== BAM " + SimpleDateFormat("HH:mm:ss.SSS").format(Date()) + " ===================")

            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)
            Log.i("onActivityResult", json.toString());
        }

        if (requestCode == REQUEST_PAX_CODE_PAYMENT && mResultStartPaxTransaction != null) {
            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)

            // The Result is answered before the field is cleared. The abortPaxTransaction polling
            // thread waits for exactly this clearing.
            mResultStartPaxTransaction?.success(json.toString())
            mResultStartPaxTransaction = null

            // Paiement terminé : la caisse n'est plus occupée par un paiement PAX.
            UpdateReadiness.shared.setBusy(UpdateReadiness.Reason.PAX_PAYMENT, false)
            Log.i("onActivityResult", "===================== JE SORS " + SimpleDateFormat("HH:mm:ss.SSS").format(Date()) + " ===================")
            Log.i("onActivityResult", json.toString())
        }

        // ------------------------- ActivityResult Yavin payment ------------------------- //
        if (requestCode == REQUEST_YAVIN_CODE_PAYMENT && mResultStartYavinTransaction != null) {
            // Only the "response" string extra is forwarded. When it is missing or the data is
            // null, Dart receives null.
            val response = data?.extras?.getString("response")

            mResultStartYavinTransaction?.success(response)
            mResultStartYavinTransaction = null
        }

        // ------------------------- ActivityResult Yavin print ------------------------- //
        if (requestCode == REQUEST_YAVIN_CODE_PRINT && mResultStartYavinPrint != null) {
            val response = data?.extras?.getString("response")

            mResultStartYavinPrint?.success(response)
            mResultStartYavinPrint = null
        }

        // ------------------------- ActivityResult Famoco payment ------------------------- //
        if (requestCode == REQUEST_FAMOCO_CODE_PAYMENT && mResultStartFamocoTransaction != null) {
            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)

            mResultStartFamocoTransaction?.success(json.toString())
            mResultStartFamocoTransaction = null
        }

        // ------------------------- ActivityResult Nepting login ------------------------- //
        if (requestCode == REQUEST_NEPTING_CODE_LOGIN && mResultStartNeptingLogin != null) {
            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)
            mResultStartNeptingLogin?.success(json.toString())
            mResultStartNeptingLogin = null
        }

        // ------------------------- ActivityResult Nepting Logout ------------------------- //
        if (requestCode == REQUEST_NEPTING_CODE_LOGOUT && mResultStartNeptingLogout != null) {
            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)
            mResultStartNeptingLogout?.success(json.toString())
            mResultStartNeptingLogout = null
        }

        // ------------------------- ActivityResult Nepting ------------------------- //
        if (requestCode == REQUEST_NEPTING_CODE_PAYMENT && mResultStartNeptingTransaction != null) {
            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)

            mResultStartNeptingTransaction?.success(json.toString())
            mResultStartNeptingTransaction = null

            // Paiement terminé : la caisse n'est plus occupée par un paiement Nepting.
            UpdateReadiness.shared.setBusy(UpdateReadiness.Reason.NEPTING_PAYMENT, false)
        }

        // ------------------------- ActivityResult Nepting TLC ------------------------- //
        if (requestCode == REQUEST_NEPTING_CODE_TLC && mResultStartNeptingTLC != null) {
            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)
            mResultStartNeptingTLC?.success(json.toString())
            mResultStartNeptingTLC = null
        }

        // ------------------------- ActivityResult WelvefenPay SoftPOS ------------------------- //
        if (requestCode == REQUEST_IOTILLPAY_SOFTPOS_CODE_PAYMENT && mResultStartWelvefenPaySoftPosTransaction != null) {
            // The receipt is built from the raw intent and the saved merchant fields. It is then
            // added under "fullReceipt", which overwrites any extra that has the same key.
            val fullReceiptFormatted = PaywishCbReceipt().receiptCbFormatted(data, merchantName, merchantLocation)
            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)
            json.put("fullReceipt", fullReceiptFormatted)
            mResultStartWelvefenPaySoftPosTransaction?.success(json.toString())
            mResultStartWelvefenPaySoftPosTransaction = null
        }

        // ------------------------- ActivityResult WelvefenPay SoftPOS init ------------------------- //
        if (requestCode == REQUEST_IOTILLPAY_SOFTPOS_CODE_INIT && mResultStartWelvefenPaySoftPosInit != null) {
            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)
            mResultStartWelvefenPaySoftPosInit?.success(json.toString())
            mResultStartWelvefenPaySoftPosInit = null
        }

        // ------------------------- ActivityResult WelvefenPay SoftPOS reset ------------------------- //
        if (requestCode == REQUEST_IOTILLPAY_SOFTPOS_CODE_RESET && mResultStartWelvefenPaySoftPosReset != null) {
            // Completes the reset Result when an activity result arrives with
            // REQUEST_IOTILLPAY_SOFTPOS_CODE_RESET, and converts its extras like the other
            // branches do.
            val response = data?.extras ?: Bundle()
            val json = convertBundleToJSONObject(response)
            mResultStartWelvefenPaySoftPosReset?.success(json.toString())
            mResultStartWelvefenPaySoftPosReset = null
        }
    }

    /**
     * Copies each bundle entry through JSONObject.wrap. Strings and numbers stay as they are, and
     * arrays and collections become JSON arrays. For example, an extra "amount" holding "1000"
     * gives {"amount":"1000"}. A value that wrap cannot convert becomes null, and putting null
     * leaves the key out.
     */
    fun convertBundleToJSONObject(bundle: Bundle): JSONObject {
        val json = JSONObject()
        val keys = bundle.keySet()

        for (key in keys) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return json
    }

    override fun onPause() {
        super.onPause()
        // Root status is recorded only while the activity is finishing. An ordinary pause, when
        // the app goes to the background, leaves the previous value in place.
        if (isFinishing) {
            // Mémorise si l'Activity était racine de sa tâche au moment de la fermeture.
            racineALaFermeture = isTaskRoot
        }
    }

    /**
     * Kills the process in two cases. The first is after "terminer". The second is when the root
     * activity finishes for good, without a configuration change and with no cached engine. For
     * example, a rotation sets isChangingConfigurations, so arretAffiche becomes true and the
     * process stays.
     */
    override fun onDestroy() {
        val contient = FlutterEngineCache.getInstance()
            .contains(MOTEUR_PASSERELLE_CONNECT)

        // Le processus est conservé sauf fermeture volontaire, ou fin définitive de
        // l'Activity racine sans moteur en cache.
        val arretAffiche = !fermetureVolontaire && (
            !isFinishing ||
            isChangingConfigurations ||
            !racineALaFermeture ||
            contient
        )

        // Libère les indicateurs d'occupation si un paiement était en cours.
        if (mResultStartPaxTransaction != null) {
            // This activity instance will never receive the pending activity result, so the busy
            // reasons are released here. Otherwise an update would remain blocked.
            UpdateReadiness.shared.setBusy(UpdateReadiness.Reason.PAX_PAYMENT, false)
        }
        if (mResultStartNeptingTransaction != null) {
            UpdateReadiness.shared.setBusy(UpdateReadiness.Reason.NEPTING_PAYMENT, false)
        }
        // Each receiver is unregistered only while its request is pending, which matches the
        // registration made by its channel handler.
        if (mResultStartWelvefenPaySoftPosStatus != null) {
            unregisterReceiver(statusReceiver)
            mResultStartWelvefenPaySoftPosStatus = null
        }
        if (mResultStartWelvefenPaySoftPosReset != null) {
            unregisterReceiver(resetReceiver)
            mResultStartWelvefenPaySoftPosReset = null
        }

        // The kill runs only after super.onDestroy, so the framework's teardown finishes first.
        super.onDestroy()

        if (!arretAffiche) {
            arreterProcessus("fin de l'Activity")
        }
    }

    /**
     * The reason is logged before killProcess, because killing its own pid ends the process and
     * nothing after that call runs.
     */
    private fun arreterProcessus(raison: String) {
        Log.i(TAG_FERMETURE, "arret du processus ${android.os.Process.myPid()} ($raison)")
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events are inspected. Key-up events and all other keys pass through
        // unchanged.
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)

        // ── F8 (KEYCODE_F8=138) : diffusé via l'action com.welvefen.broadcast.F8.
        if (event.keyCode == KeyEvent.KEYCODE_F8) {
            Log.d("WELVEFEN", "Broadcast action com.welvefen.broadcast.F8")
            // This is an implicit broadcast with no extras. The event is still passed to super
            // afterwards, so the Flutter side also receives the F8 key.
            sendBroadcast(Intent().setAction("com.welvefen.broadcast.F8"))
            return super.dispatchKeyEvent(event)
        }

        return super.dispatchKeyEvent(event)
    }

}
