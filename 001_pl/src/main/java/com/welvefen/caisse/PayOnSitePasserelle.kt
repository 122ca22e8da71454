package com.welvefen.caisse

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import pl.jaldevan.app2app.model.state.AuthorisationTransactionState
import pl.jaldevan.app2app.model.state.CommonProcessingState
import pl.jaldevan.app2app.model.state.IdleTransactionState
import pl.jaldevan.app2app.model.state.PaymentTransactionState
import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.client.core.Client
import pl.jaldevan.client.core.configuration.PackageInfo
import pl.jaldevan.client.core.configuration.SDKConfiguration
import pl.jaldevan.client.sdk.ClientFactory
import pl.jaldevan.client.sdk.communication.processor.ObservableEvent
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt
import pl.jaldevan.retailer.RetailerProtocolFactory
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.configuration.SoftwareComponent
import pl.jaldevan.retailer.factory.RetailerMessageArguments
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.util.domain.payment.PaymentAmounts
import pl.jaldevan.util.logger.Logger

/**
 * Passerelle entre Flutter et le SDK de paiement payOnSite.
 *
 * [configurer] enregistre les channels `payOnSiteEvents`, `startPayOnSiteLogin`,
 * `startPayOnSiteLogout`, `startPayOnSitePayment`, `startPayOnSiteReversal`
 * et `abortPayOnSitePayment`.
 *
 * Les demandes de paiement et d'annulation en vol sont indexees par la
 * reference envoyee au TPE ([paiementsEnAttente]).
 */
internal object PayOnSitePasserelle {

  /** Fenetre pendant laquelle une demande de login rejoint celle deja en vol. */
  private const val DELAI_FUSION_LOGIN_MS = 20_000L

  /**
   * Delai (10 min) au-dela duquel un paiement reste en attente est considere
   * comme orphelin et purge en issue inconnue.
   */
  private const val DELAI_PAIEMENT_ORPHELIN_MS = 600_000L

  /** Motif renvoye pour une issue inconnue. */
  private const val MOTIF_ISSUE_INCONNUE = "NoFinalResponse"

  /**
   * Requetes de login unifiees : tant qu'une demande est en vol depuis moins
   * de [DELAI_FUSION_LOGIN_MS], les suivantes attendent SA reponse (tous les
   * callbacks recoivent le resultat). Au-dela du delai, on retente.
   */
  private val loginsEnAttente = mutableListOf<MethodChannel.Result>()
  private var loginEnvoyeLe = 0L

  /**
   * Demandes de paiement et d'annulation en vol, indexees par la reference
   * envoyee au TPE. Repli sur l'unique demande en vol si le TPE ecrase l'id.
   */
  internal val paiementsEnAttente = PendingPaymentResults<MethodChannel.Result>()

  /**
   * Purge les paiements restes sans reponse du SDK apres
   * [DELAI_PAIEMENT_ORPHELIN_MS] : debloque l'appelant Dart via une issue
   * inconnue au lieu de le laisser en attente.
   */
  private fun purgerPaiementsOrphelins() {
    // Purging runs only when a new payment or reversal call arrives; no timer drives it. An orphan
    // is released at the next request after 10 minutes, not at the 10-minute mark.
    for ((reference, mc) in paiementsEnAttente.purgeOlderThan(DELAI_PAIEMENT_ORPHELIN_MS)) {
      Log.e(
        "payOnSite",
        "paiement '$reference' sans reponse du SDK depuis 10 min : purge en issue inconnue",
      )
      mc.success(reponseIssueInconnue(reference))
    }
  }

  internal var mResultStartPayOnSiteLogout: MethodChannel.Result? = null

  // Sink du canal payOnSiteEvents, cable dans configurer().
  private var payOnSiteEventSink: EventChannel.EventSink? = null
  private val handlerPrincipal = Handler(Looper.getMainLooper())

  // Contexte applicatif, capture une fois dans configurer() : sert au
  // SDK (construction paresseuse) et a la version applicative.
  private lateinit var contexteApplication: Context

  /**
   * Built on first use. Using it before configurer has set contexteApplication throws, since that
   * property is lateinit.
   */
  internal val sdkPayOnSite: Client by lazy {
    val configuration = SDKConfiguration.defaultConfiguration(
      PackageInfo("MainActivity", "com.welvefen.caisse"),
      "com.marketpay.pos",
    )

    val sdkRetailerConfig = RetailerConfiguration(
      saleID = "examplevendor",
      operatorLanguage = "FR",
      softwareComponent = SoftwareComponent(
        versionApplication(),
        "PayOnSite",
        "examplevendor",
        "Examplevendor Connect PayOnSite"
      )
    )

    ClientFactory
      .bindConfiguration(configuration)
      .bindContext(contexteApplication)
      .bindProtocolConfiguration(RetailerProtocolFactory.createProtocol(sdkRetailerConfig))
      // Interceptor requis par le SDK.
      .bindInterceptor(PayOnSiteInterceptor)
      .bindEventObserver { event ->
        when (event) {
          is ObservableEvent.ServerEvent -> {
            Logger.d("New server event")
            // On expose le nom de l'evenement ET son code brut.
            val serverEvent = event.event
            val eventName = when (serverEvent) {
              is Event.IpcConnectionTimeoutEvent -> "IPC_CONNECTION_TIMEOUT"
              is Event.TcpConnectionTimeoutEvent -> "TCP_CONNECTION_TIMEOUT"
              else -> "UNKNOWN"
            }
            val evt = JSONObject().apply {
              put("type", "event")
              put("name", eventName)
              put("code", serverEvent.code)
            }
            emitPayOnSiteEvent(evt)
          }
          is ObservableEvent.TransactionStateChanged -> {
            val sdkState = event.state
            val state = JSONObject().apply {
              put("type", "state")
              when (sdkState) {
                is PaymentTransactionState -> {
                  put("state", "payment")
                  put("amount", sdkState.amount)
                  put("language", sdkState.language)
                  // Payment, authorisation and idle states bring the activity to the front;
                  // processing states do not.
                  bringToForeground(MainActivity::class)
                }
                is AuthorisationTransactionState -> {
                  put("state", "authorisation")
                  put("amount", sdkState.amount)
                  put("language", sdkState.language)
                  bringToForeground(MainActivity::class)
                }
                is CommonProcessingState -> {
                  put("state", "processing")
                  put("message", sdkState.message)
                }
                is IdleTransactionState -> {
                  put("state", "idle")
                  bringToForeground(MainActivity::class)
                }
                else -> {
                  put("state", "unknown")
                  // The message may be null here; it is sent as an empty string so the field is
                  // always present.
                  put("message", sdkState.message ?: "")
                }
              }
            }
            emitPayOnSiteEvent(state)
          }
        }
      }
      .build()
  }

  /** Reponse d'echec pour une demande en attente sans reponse du SDK. */
  internal fun reponseIssueInconnue(saleTransactionId: String): String =
      JSONObject().apply {
        put("result", false)
        // The reference is written as both saleTransactionID and saleReferenceID, even for a
        // refund sent with a different sale reference.
        put("additionalResponse", "")
        put("additionalExceptionInfo", MOTIF_ISSUE_INCONNUE)
        put(
            "saleData",
            JSONObject().apply {
              put("saleTransactionID", saleTransactionId)
              put("saleReferenceID", saleTransactionId)
            })
      }.toString()

  /** Retire et renvoie toutes les demandes de login en vol. */
  private fun prendreLogins(): List<MethodChannel.Result> =
    synchronized(loginsEnAttente) {
      val copie = loginsEnAttente.toList()
      loginsEnAttente.clear()
      copie
    }

  /** Livre une reponse de login partagee a TOUTES les demandes en vol. */
  internal fun completerLogins(reponse: String) {
    // Copy and clear under the lock, then reply outside it. A login arriving while replies are
    // being delivered starts a new batch instead of joining this one.
    val enAttente = prendreLogins()
    if (enAttente.isEmpty()) {
      Log.w("payOnSite", "reponse de login sans demande en attente")
    } else if (enAttente.size > 1) {
      Logger.d("Reponse de login partagee entre ${enAttente.size} demandes")
    }
    for (result in enAttente) {
      result.success(reponse)
    }
  }

  /**
   * Livre une reponse de paiement a la demande en vol dont l'id correspond
   * a [saleTransactionId]. Repli tolerant sur l'unique demande en vol si le
   * TPE ecrase l'id. Une reponse tardive ou sans destinataire est journalisee.
   */
  internal fun completerPaiement(saleTransactionId: String?, reponse: String) {
    val resolution = paiementsEnAttente.take(saleTransactionId)
    when (resolution.mode) {
      PendingPaymentResults.Mode.EXACT -> Unit
      PendingPaymentResults.Mode.REPLI_UNIQUE ->
          Log.w(
              "payOnSite",
              "reponse de paiement '$saleTransactionId' rattachee par repli au seul paiement " +
                  "en attente '${resolution.id}'",
          )
      // Reaching here means the reference matched nothing in flight and the fallback did not
      // apply. The full response is logged because it may carry a completed debit.
      PendingPaymentResults.Mode.TARDIVE ->
          Log.e(
              "payOnSite",
              "reponse de paiement TARDIVE '$saleTransactionId' (deja complete ou purge) ecartee, " +
                  "${paiementsEnAttente.size()} en attente : $reponse",
          )
      PendingPaymentResults.Mode.INTROUVABLE ->
          // Un resultat de paiement porte le resultat reel d'un debit :
          // il est journalise en entier.
          Log.e(
              "payOnSite",
              "reponse de paiement '$saleTransactionId' SANS DESTINATAIRE, " +
                  "${paiementsEnAttente.size()} en attente : $reponse",
          )
    }
    // Only EXACT and REPLI_UNIQUE are expected to carry a result; for the other modes the response
    // is only logged and nobody is answered.
    resolution.result?.success(reponse)
  }

  /**
   * Reference de paiement : UUID sans tirets, tronque a 35 caracteres
   * (un UUID brut fait 36 caracteres).
   */
  private fun nouvelleReference(): String =
    UUID.randomUUID().toString().replace("-", "").take(35)

  /** Pousse un evenement payOnSite au stream Dart ; no-op sans listener. */
  internal fun emitPayOnSiteEvent(event: JSONObject) {
    // EventSink calls must run on the platform main thread. The sink is read when the post runs,
    // so an event emitted before onListen or after onCancel is dropped.
    handlerPrincipal.post {
      try {
        payOnSiteEventSink?.success(event.toString())
      } catch (e: Exception) {
        Log.w("payOnSiteEvents", "emit failed: ${e.message}")
      }
    }
  }

  /**
   * Relaye les OutputText d'un message DisplayRequest sur le stream
   * payOnSiteEvents. Parse defensif : tout champ manquant -> ignore, une
   * exception est seulement journalisee.
   */
  internal fun forwardBypassDisplay(rawMessage: String?) {
    if (rawMessage.isNullOrEmpty()) return
    try {
      val displayRequest =
        JSONObject(rawMessage).optJSONObject("DisplayRequest") ?: return
      val outputs = displayRequest.optJSONArray("DisplayOutput") ?: return
      val texts = mutableListOf<String>()
      for (i in 0 until outputs.length()) {
        val output = outputs.optJSONObject(i) ?: continue
        val content = output.optJSONObject("OutputContent") ?: continue
        val textItems = content.optJSONArray("OutputText") ?: continue
        for (j in 0 until textItems.length()) {
          // A missing object or Text field yields an empty string, which is skipped. Two texts "A"
          // and "B" become the message "A\nB".
          val text = textItems.optJSONObject(j)?.optString("Text", "") ?: ""
          if (text.isNotEmpty()) texts.add(text)
        }
      }
      // When no text remains, no display event is sent at all.
      if (texts.isEmpty()) return
      val evt = JSONObject().apply {
        put("type", "display")
        put("message", texts.joinToString("\n"))
      }
      Logger.d("PayOnSite display (bypass): $evt")
      emitPayOnSiteEvent(evt)
    } catch (e: Exception) {
      Log.w("payOnSiteEvents", "bypass display parse failed: ${e.message}")
    }
  }

  /** Serialise une reponse d'annulation ({result, saleData, poiData, paymentReceipt}). */
  internal fun reponseAnnulation(
    result: Boolean,
    saleTransactionId: String?,
    saleReferenceId: String?,
    poiTransactionId: String?,
    poiReconciliationId: String?,
    additionalResponse: String?,
    additionalExceptionInfo: String?,
    receipts: List<RetailerPaymentReceipt>?,
  ): String =
    JSONObject().apply {
      put("result", result)
      put("additionalResponse", additionalResponse ?: "")
      put("additionalExceptionInfo", additionalExceptionInfo ?: "")
      put(
        "saleData",
        JSONObject().apply {
          put("saleTransactionID", saleTransactionId ?: "")
          put("saleReferenceID", saleReferenceId ?: "")
        },
      )
      put(
        "poiData",
        JSONObject().apply {
          put("poiTransactionId", poiTransactionId ?: "")
          put("poiReconciliationId", poiReconciliationId ?: "")
        },
      )
      put(
        "paymentReceipt",
        JSONArray((receipts ?: emptyList()).map { r ->
          JSONObject().apply {
            put("documentQualifier", r.documentQualifier)
            put("integratedPrintFlag", r.integratedPrintFlag)
            put("requiredSignatureFlag", r.requiredSignatureFlag)
            put(
              "outputContent",
              r.outputContent.text?.joinToString("\n") ?: "",
            )
          }
        }),
      )
    }.toString()

  /** Version applicative brute : versionName Android natif, "1.0" a defaut. */
  internal fun versionApplication(): String = try {
    contexteApplication.packageManager
      .getPackageInfo(contexteApplication.packageName, 0)
      .versionName
  } catch (e: Exception) {
    "1.0"
  } ?: "1.0"

  /**
   * Enregistre les channels de la passerelle payOnSite : stream
   * d'evenements, login, logout, paiement, annulation et abort.
   * [contexte] sert au SDK (capture de l'application context,
   * paresseuse) et a la version applicative.
   */
  fun configurer(flutterEngine: FlutterEngine, contexte: Context) {
    contexteApplication = contexte.applicationContext

    // Bloque la mise a jour de l'application tant qu'un paiement est en
    // attente (perte du resultat du debit sinon).
    UpdateReadiness.shared.registerProbe("PAYONSITE_PAYMENT") {
      // Reversals share this map, so a pending reversal also blocks the update.
      paiementsEnAttente.size() > 0
    }

    // Canal des evenements payOnSite vers Dart.
    EventChannel(
      flutterEngine.dartExecutor.binaryMessenger,
      "payOnSiteEvents",
    ).setStreamHandler(object : EventChannel.StreamHandler {
      override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        // Only one listener is kept; a new onListen replaces the previous sink.
        payOnSiteEventSink = events
      }
      override fun onCancel(arguments: Any?) {
        payOnSiteEventSink = null
      }
    })

    // LOGIN payOnSite
    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startPayOnSiteLogin")
      .setMethodCallHandler { call, result ->
        // Unification : les demandes concurrentes attendent la reponse de
        // celle en vol au lieu d'etre rejetees.
        val dejaEnVol = synchronized(loginsEnAttente) {
          val now = System.currentTimeMillis()
          // Une demande en vol trop ancienne n'a pas de reponse : on repart a neuf.
          val enVol = loginsEnAttente.isNotEmpty() && now - loginEnvoyeLe < DELAI_FUSION_LOGIN_MS
          loginsEnAttente.add(result)
          // The timestamp moves only when a new request is actually sent, so merged callers never
          // extend the 20 s window.
          if (!enVol) loginEnvoyeLe = now
          enVol
        }
        if (dejaEnVol) {
          Logger.d("Login fusionne avec la demande en cours")
          return@setMethodCallHandler
        }

        CoroutineScope(Dispatchers.Main).launch {
          try {
            sdkPayOnSite.sendLoginRequest(
              RetailerMessageArguments.LoginRequestMessageArguments(
                "PayOnSite",
                "examplevendor",
                versionApplication(),
                "examplevendor",
                "PayOnSite",
                "FR",
                "App2AppOperator"
              )
            )
          } catch (e: Exception) {
            Log.e("payOnSite", "envoi du login en echec : ${e.message}")
            for (r in prendreLogins()) {
              r.error("LOGIN_SEND_FAILED", e.message, null)
            }
          }
        }
      }

    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startPayOnSiteLogout")
      .setMethodCallHandler { call, result ->
        mResultStartPayOnSiteLogout = result
        CoroutineScope(Dispatchers.Main).launch {
          sdkPayOnSite.sendLogoutRequest()
        }
      }


    // PAYMENT payOnSite
    // Arguments Dart : amount, reference, paymentType, saleReferenceId.
    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startPayOnSitePayment")
      .setMethodCallHandler { call, result ->
        // Evacue d'abord les paiements orphelins.
        purgerPaiementsOrphelins()

        val montantPaiement = call.argument<String>("amount")?.toBigDecimalOrNull()
        if (montantPaiement == null) {
          result.error("INVALID_AMOUNT", "montant absent ou invalide", null)
          return@setMethodCallHandler
        }

        // Reference fournie : sans tirets, 35 caracteres max ; sinon une nouvelle.
        val referenceDemandee = call.argument<String>("reference")
        // A reference such as a dashed UUID loses its four dashes and becomes 32 characters, so
        // take(35) leaves it whole. A 40-character reference without dashes keeps its first 35. A
        // reference made only of dashes becomes empty and gets a fresh one.
        val paymentRequestId = referenceDemandee
          ?.replace("-", "")?.take(35)?.ifEmpty { null }
          ?: nouvelleReference()
        // Reference garantie unique parmi les demandes en vol : une reference
        // deja utilisee est remplacee par une nouvelle.
        val paiementFinal = if (paiementsEnAttente.register(paymentRequestId, result)) {
          paymentRequestId
        } else {
          Log.e("payOnSite", "reference de paiement '$paymentRequestId' deja utilisee, remplacee")
          val paiementsecours = nouvelleReference()
          paiementsEnAttente.register(paiementsecours, result)
          paiementsecours
        }

        // More than one entry disables nothing; it is only logged, but the single-pending fallback
        // cannot apply while it lasts.
        if (paiementsEnAttente.size() > 1) {
          Log.w("payOnSite", "${paiementsEnAttente.size()} paiements en attente simultanement")
        }


        val estRemboursement = call.argument<String>("paymentType") == "REFUND"
        // Remboursement : le saleReferenceId fourni pointe la vente origine.
        // Sinon la reference de demande sert de saleReferenceId.
        val saleReference =
          call.argument<String>("saleReferenceId")?.takeIf {
            estRemboursement && it.isNotEmpty()
          } ?: paiementFinal

        CoroutineScope(Dispatchers.Main).launch {
          try {
            sdkPayOnSite.sendPaymentRequest(
              RetailerMessageArguments.PaymentRequestMessageArguments
                .RegularPaymentRequestMessageArguments(
                  saleReference,
                  paiementFinal,
                  PaymentAmounts(
                    "EUR",
                    montantPaiement
                  ),
                  if (estRemboursement) PaymentType.REFUND
                  else PaymentType.NORMAL
                )
            )
          } catch (e: Exception) {
            // Echec d'envoi : resoudre en issue inconnue, seulement si la
            // demande est encore en attente.
            Log.e("payOnSite", "envoi du paiement '$paiementFinal' en echec : ${e.message}")
            // Only an exact match is answered here. A send failure therefore never resolves a
            // different request reached through the single-pending fallback.
            val r = paiementsEnAttente.take(paiementFinal)
            if (r.mode == PendingPaymentResults.Mode.EXACT) r.result?.success(reponseIssueInconnue(paiementFinal))
          }
        }
      }

    // ANNULATION payOnSite
    // Arguments Dart : originalPoiTransactionId, amount, reference.
    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startPayOnSiteReversal")
      .setMethodCallHandler { call, result ->
        purgerPaiementsOrphelins()

        val poiTransactionId = call.argument<String>("originalPoiTransactionId") ?: ""
        // Rejected before registration, so nothing is left pending and the update probe is not
        // held.
        if (poiTransactionId.isEmpty()) {
          result.success(
            reponseAnnulation(
              false, null, null, null, null,
              "", "MissingOriginalPoiTransaction", null,
            ),
          )
          return@setMethodCallHandler
        }

        val refDemandee = call.argument<String>("reference")
        val paymentRequestId = refDemandee
          ?.replace("-", "")?.take(35)?.ifEmpty { null }
          ?: nouvelleReference()
        // Reference garantie unique parmi les demandes en vol (cf. paiement).
        val reversalTransactionId = if (paiementsEnAttente.register(paymentRequestId, result)) {
          paymentRequestId
        } else {
          Log.e("payOnSite", "reference d'annulation '$paymentRequestId' deja utilisee, remplacee")
          val paiementsecours = nouvelleReference()
          paiementsEnAttente.register(paiementsecours, result)
          paiementsecours
        }

        // Montant en euros ; sans montant, aucune donnee de montant n'est envoyee.
        val montantEuros = call.argument<String>("amount")?.toBigDecimalOrNull()

        CoroutineScope(Dispatchers.Main).launch {
          try {
            sdkPayOnSite.sendReversalRequest(
              RetailerMessageArguments.ReversalRequestMessageArguments(
                "MerchantCancel",
                poiTransactionId,
                reversalTransactionId,
                montantEuros?.let {
                    RetailerMessageArguments.ReversalRequestMessageArguments
                        .TransactionAmountsData(
                        reversedAmount = it,
                        currency = "EUR",
                    )
                },
              ),
            )
          } catch (e: Exception) {
            // Meme garantie que le paiement : jamais de Future Dart suspendu.
            Log.e("payOnSite", "envoi de l'annulation '$reversalTransactionId' en echec : ${e.message}")
            // Same rule as the payment path: only the request registered under this exact
            // reference gets the unknown-outcome reply.
            val r = paiementsEnAttente.take(reversalTransactionId)
            if (r.mode == PendingPaymentResults.Mode.EXACT) r.result?.success(reponseIssueInconnue(reversalTransactionId))
          }
        }
      }

    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "abortPayOnSitePayment")
      .setMethodCallHandler { call, result ->
        CoroutineScope(Dispatchers.Main).launch {
          try {
            // true only means the abort was sent. The pending request still waits for its own
            // response or for the purge.
            sdkPayOnSite.sendAbortRequest()
            // L'abort ne purge PAS la demande en attente.
            result.success("{\"result\":true}")
          } catch (e: Exception) {
            Logger.d("Abort failed: ${e.message}")
            // Any exception reports false to Dart instead of leaving the call unanswered.
            result.success("{\"result\":false}")
          }
        }
      }
  }

}
