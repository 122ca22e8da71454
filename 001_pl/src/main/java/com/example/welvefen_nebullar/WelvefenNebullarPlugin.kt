/*
 * Connects the Flutter method channel "welvefen_nebullar" to the device's XcCustomManager for
 * printing and LED control. onAttachedToEngine registers the handler and keeps the application
 * context. Every dispatched branch except getPlatformVersion goes through withManager, which looks
 * up the "xc_custom" system service once, caches it in customManager, and hands it to the branch's
 * block. Each block reads its arguments with defaults, calls the manager, and sends exactly one
 * reply. Getters, cutPaper, mergeAndPrintBytes and bitmap printing call the manager through
 * reflection, so a method that does not exist becomes a null or default reply instead of a crash.
 * onDetachedFromEngine clears the handler and the cached state, so the next attach starts from a
 * fresh lookup.
 */
package com.example.welvefen_nebullar

import android.content.Context
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.xccustom.XcCustomManager
import android.xccustom.XcPrinterAttributes
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.lang.reflect.InvocationTargetException

/**
 * Bridges the "welvefen_nebullar" method channel to XcCustomManager. Each call replies true on
 * success unless it reads a value back, and failures are returned as error codes rather than
 * thrown.
 */
class WelvefenNebullarPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Assigned only in onAttachedToEngine; because it is lateinit, onDetachedFromEngine must not
     * run before an attach.
     */
    private lateinit var channel: MethodChannel
    /**
     * Null until withManager's first successful lookup; after that every call reuses this instance
     * until detach resets it.
     */
    private var customManager: XcCustomManager? = null
    /**
     * Only source for the system-service lookup; while it is null, withManager answers
     * CONTEXT_NOT_AVAILABLE.
     */
    private var appContext: Context? = null

    private var isBinding: Boolean = false
    private var pendingResult: MethodChannel.Result? = null
    private var pendingOp: ((XcCustomManager, MethodChannel.Result) -> Unit)? = null
    private var serviceConnection: ServiceConnection? = null

    /**
     * The application context is kept rather than an activity, so the service lookup does not
     * depend on any activity being alive.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "welvefen_nebullar")
        channel.setMethodCallHandler(this)
        appContext = flutterPluginBinding.applicationContext
    }

    /**
     * Dispatches on the method name; each branch must end in exactly one success, error or
     * notImplemented reply. Every call name is logged at warn level before dispatch.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        Log.w("welvefen", "${call.method}")
        when (call.method) {
            "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")

            // Printer control
            "printerOpen" -> withManager(result) { mgr, res ->
                try { mgr.printerOpen(); res.success(true) } catch (e: Throwable) { res.error("PRINTER_OPEN_FAILED", e.message ?: "unknown error", null) }
            }
            "printerClose" -> voidCall(result) { it.printerClose() }

            // LEDs
            "openGreenLed" -> voidCall(result) { it.openGreenLed() }
            "openRedLed" -> voidCall(result) { it.openRedLed() }
            "openPurpleLed" -> voidCall(result) { it.openPurpleLed() }
            "closeLed" -> voidCall(result) { it.closeLed() }
            "customLed" -> withManager(result) { mgr, res ->
                val color = call.argument<String>("colorCode") ?: "0xFFFFFF"
                // The colour code goes to the manager as a string without parsing; an absent
                // "colorCode" becomes "0xFFFFFF".
                try { mgr.customLed(color); res.success(true) } catch (e: Throwable) { res.error("LED_CUSTOM_FAILED", e.message ?: "unknown error", null) }
            }
            "setLedBrightness" -> withManager(result) { mgr, res ->
                val brightness = call.argument<Int>("brightness") ?: 128
                // An absent "brightness" becomes 128; the value is passed on without a range
                // check.
                try { mgr.setLedBrightness(brightness); res.success(true) } catch (e: Throwable) { res.error("LED_BRIGHTNESS_FAILED", e.message ?: "unknown error", null) }
            }

            // Firmware/Cover
            "getPrinterFirmwareVersion" -> withManager(result) { mgr, res ->
                try { res.success(mgr.printerFirmwareVersion) } catch (e: Throwable) { res.error("GET_FW_VERSION_FAILED", e.message ?: "unknown error", null) }
            }
            "upgradePrinterFirmware" -> withManager(result) { mgr, res ->
                val path = call.argument<String>("path")
                // "path" has no default, so the manager receives null when Dart omits it.
                try { mgr.upgradePrinterFirmware(path); res.success(true) } catch (e: Throwable) { res.error("UPGRADE_FW_FAILED", e.message ?: "unknown error", null) }
            }
            "openPrinterCover" -> voidCall(result) { it.openPrinterCover() }

            // Density
            "setPrinterDensity" -> withManager(result) { mgr, res ->
                val density = call.argument<Int>("density") ?: 50
                // An absent "density" becomes 50.
                try { mgr.setPrinterDensity(density); res.success(true) } catch (e: Throwable) { res.error("SET_DENSITY_FAILED", e.message ?: "unknown error", null) }
            }
            "getPrinterDensity" -> withManager(result) { mgr, res ->
                try {
                    // Any failure here, whether the method is missing, it throws, or it returns
                    // something other than an Int, collapses to null. Dart then gets a null reply,
                    // not GET_DENSITY_FAILED.
                    val value = try {
                        val m = mgr.javaClass.getMethod("getPrinterDensity")
                        (m.invoke(mgr) as? Int)
                    } catch (e: Throwable) { null }
                    // Both branches reply with success, so Dart must treat null as "value
                    // unknown".
                    if (value != null) res.success(value) else res.success(null)
                } catch (e: Throwable) { res.error("GET_DENSITY_FAILED", e.message ?: "unknown error", null) }
            }

            // Speed
            "setPrinterSpeed" -> withManager(result) { mgr, res ->
                val speed = call.argument<Int>("speed") ?: 50
                try { mgr.setPrinterSpeed(speed); res.success(true) } catch (e: Throwable) { res.error("SET_SPEED_FAILED", e.message ?: "unknown error", null) }
            }
            "getPrinterSpeed" -> withManager(result) { mgr, res ->
                try {
                    // Same pattern as the density getter: a missing method, a throw or a non-Int
                    // result becomes a null reply.
                    val value = try {
                        val m = mgr.javaClass.getMethod("getPrinterSpeed")
                        (m.invoke(mgr) as? Int)
                    } catch (e: Throwable) { null }
                    if (value != null) res.success(value) else res.success(null)
                } catch (e: Throwable) { res.error("GET_SPEED_FAILED", e.message ?: "unknown error", null) }
            }

            // Paper feed
            "printWrapPaper" -> withManager(result) { mgr, res ->
                val n = call.argument<Int>("n") ?: 0
                // The key is the lowercase "linespace", and Dart must send exactly that spelling;
                // both values default to 0.
                val lineSpace = call.argument<Int>("linespace") ?: 0
                try { mgr.printWrapPaper(n, lineSpace); res.success(true) } catch (e: Throwable) { res.error("PRINT_WRAP_FAILED", e.message ?: "unknown error", null) }
            }
            "cutPaper" -> withManager(result) { mgr, res ->
                try {
                    // An Int code from cutPaper is passed back. If the method is missing or
                    // returns no Int, Dart receives true; if it throws, an error is returned.
                    val code = try {
                        // Only NoSuchMethodException is absorbed here; a throw from inside
                        // cutPaper arrives as InvocationTargetException and reaches the outer
                        // catch.
                        val m = mgr.javaClass.getMethod("cutPaper")
                        (m.invoke(mgr) as? Int)
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                    // For example, a cutPaper returning 0 replies 0, while a void cutPaper makes
                    // invoke return null and the reply is true.
                    res.success(code ?: true)
                } catch (e: Throwable) {
                    // Unwrapping reports the SDK's own exception message instead of the reflection
                    // wrapper's. If cutPaper throws with "no paper", Dart receives "no paper".
                    res.error("CUT_PAPER_FAILED", ((e as? InvocationTargetException)?.targetException ?: e).message ?: "unknown error", null)
                }
            }

            // Print text
            "printText" -> withManager(result) { mgr, res ->
                val text = call.argument<String>("text") ?: ""
                try { mgr.printText(text); res.success(true) } catch (e: Throwable) { res.error("PRINT_TEXT_FAILED", e.message ?: "unknown error", null) }
            }
            "printStyleText" -> withManager(result) { mgr, res ->
                val text = call.argument<String>("text") ?: ""
                // An absent "attributes" map yields default XcPrinterAttributes from
                // buildPrinterAttributes.
                val attrsMap = call.argument<Map<String, Any?>>("attributes")
                try {
                    val attrs = buildPrinterAttributes(attrsMap)
                    mgr.printStyleText(attrs, text)
                    res.success(true)
                } catch (e: Throwable) {
                    res.error("PRINT_STYLE_TEXT_FAILED", e.message ?: "unknown error", null)
                }
            }
            "printStyleTexts" -> withManager(result) { mgr, res ->
                val texts = call.argument<List<String>>("texts") ?: emptyList()
                // Read as Number because Dart integers can arrive as Integer or Long; toInt
                // narrows each one.
                val aligns = call.argument<List<Number>>("aligns") ?: emptyList()
                try {
                    // Builds one attributes object per text so the two arrays stay parallel. With
                    // 3 texts and aligns [0, 2], the third text keeps the default alignment, and
                    // any aligns past the text count are ignored.
                    val attrsArr = Array(texts.size) { i ->
                        val a = XcPrinterAttributes()
                        if (i < aligns.size) {
                            val align = aligns[i].toInt()
                            a.setAlign(align)
                        }
                        a
                    }
                    mgr.printStyleTexts(attrsArr, texts.toTypedArray())
                    res.success(true)
                } catch (e: Throwable) {
                    res.error("PRINT_STYLE_TEXTS_FAILED", e.message ?: "unknown error", null)
                }
            }

            // Build print bytes
            "createPrintTextBytes" -> withManager(result) { mgr, res ->
                val text = call.argument<String>("text") ?: ""
                val attrsMap = call.argument<Map<String, Any?>>("attributes")
                try {
                    val attrs = buildPrinterAttributes(attrsMap)
                    // Whatever createPrintTextBytes returns is dropped; Dart only learns that the
                    // call did not throw.
                    mgr.createPrintTextBytes(attrs, text)
                    res.success(true)
                } catch (e: Throwable) {
                    res.error("BYTES_TEXT_FAILED", e.message ?: "unknown error", null)
                }
            }
            "createPrintTextsBytes" -> withManager(result) { mgr, res ->
                val texts = call.argument<List<String>>("texts") ?: emptyList()
                val aligns = call.argument<List<Number>>("aligns") ?: emptyList()
                // Here "weight" is a Boolean passed as the third argument, unlike the Int "weight"
                // read inside attribute maps.
                val fontEnlarge = call.argument<Boolean>("weight") ?: false
                try {
                    // Same per-text alignment rule as printStyleTexts: missing aligns keep the
                    // default.
                    val attrsArr = Array(texts.size) { i ->
                        val a = XcPrinterAttributes()
                        if (i < aligns.size) {
                            val align = aligns[i].toInt()
                            a.setAlign(align)
                        }
                        a
                    }
                    mgr.createPrintTextsBytes(attrsArr, texts.toTypedArray(), fontEnlarge)
                    res.success(true)
                } catch (e: Throwable) {
                    res.error("BYTES_TEXTS_FAILED", e.message ?: "unknown error", null)
                }
            }
            "createPrintQRCodeBytes" -> withManager(result) { mgr, res ->
                val content = call.argument<String>("content") ?: ""
                // Defaults are align 0, size 8 and error 1; the size is logged before the call.
                val align = call.argument<Int>("align") ?: 0
                val size = call.argument<Int>("size") ?: 8
                val error = call.argument<Int>("error") ?: 1
                Log.w("ROD", "SIZE : $size")
                try { mgr.createPrintQRCodeBytes(content, align, size, error); res.success(true) } catch (e: Throwable) { res.error("BYTES_QR_FAILED", e.message ?: "unknown error", null) }
            }
            "createPrintBarcodeBytes" -> withManager(result) { mgr, res ->
                val content = call.argument<String>("content") ?: ""
                val align = call.argument<Int>("align") ?: 0
                // Defaults are width 144, height 120 and showContent true.
                val width = call.argument<Int>("width") ?: 144
                val height = call.argument<Int>("height") ?: 120
                val showContent = call.argument<Boolean>("showContent") ?: true
                try { mgr.createPrintBarcodeBytes(content, align, width, height, showContent); res.success(true) } catch (e: Throwable) { res.error("BYTES_BARCODE_FAILED", e.message ?: "unknown error", null) }
            }
            "createPrintBitmapBytes" -> withManager(result) { mgr, res ->
                val imageBytes = call.argument<ByteArray>("bytes")
                // width, height and algorithm have no defaults; a null width or height skips
                // scaling, and a null algorithm skips overload 3.
                val align = call.argument<Int>("align") ?: 0
                val width = call.argument<Int>("width")
                val height = call.argument<Int>("height")
                val algorithm = call.argument<Int>("algorithm")
                // Checked before any decoding or manager call, so a missing payload never reaches
                // the SDK.
                if (imageBytes == null) {
                    res.error("BITMAP_BYTES_MISSING", "Argument 'bytes' is required", null)
                    return@withManager
                }
                try {
                    // decodeByteArray returns null for data it cannot decode, which is reported as
                    // BITMAP_DECODE_FAILED.
                    var bitmap: Bitmap? = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    if (bitmap == null) {
                        res.error("BITMAP_DECODE_FAILED", "Failed to decode bitmap bytes", null)
                        return@withManager
                    }
                    // Optionally scale the bitmap before printing
                    if (width != null && height != null && width > 0 && height > 0) {
                        // If scaling fails, the error is swallowed and the unscaled bitmap is
                        // used.
                        try {
                            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                        } catch (_: Throwable) {}
                    }
                    // Try calling the SDK via reflection. If a specific overload does not exist on this SDK version,
                    // fall back to the next one instead of crashing.
                    val cls = mgr.javaClass
                    // 1) Prefer (Bitmap, align)
                    if (run {
                            // Overloads are tried in a fixed order, and the first one that exists
                            // answers the call. If its invoke throws, the error is reported and
                            // no other signature is tried.
                            val m = try { cls.getMethod("createPrintBitmapBytes", Bitmap::class.java, Int::class.javaPrimitiveType) } catch (_: Throwable) { null }
                            // When the overload exists, an Int or Boolean result is sent back
                            // unchanged and anything else becomes true. A failure in the reply
                            // itself is swallowed, and returning true ends the handler.
                            if (m != null) {
                                val r = m.invoke(mgr, bitmap, align)
                                try { if (r is Int) res.success(r) else if (r is Boolean) res.success(r) else res.success(true) } catch (_: Throwable) {}
                                true
                            } else false
                        }) return@withManager
                    // 2) Fallback to (Bitmap)
                    if (run {
                            // Reached only when the (Bitmap, int) overload is absent; the align
                            // value is not used here.
                            val m = try { cls.getMethod("createPrintBitmapBytes", Bitmap::class.java) } catch (_: Throwable) { null }
                            if (m != null) {
                                val r = m.invoke(mgr, bitmap)
                                try { if (r is Int) res.success(r) else if (r is Boolean) res.success(r) else res.success(true) } catch (_: Throwable) {}
                                true
                            } else false
                        }) return@withManager
                    // 3) If algorithm provided, try (Bitmap, align, algorithm)
                    if (algorithm != null && run {
                            val m = try { cls.getMethod("createPrintBitmapBytes", Bitmap::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType) } catch (_: Throwable) { null }
                            if (m != null) {
                                val r = m.invoke(mgr, bitmap, align, algorithm)
                                try { if (r is Int) res.success(r) else if (r is Boolean) res.success(r) else res.success(true) } catch (_: Throwable) {}
                                true
                            } else false
                        }) return@withManager
                    // 4) As a last resort, if the SDK supports (byte[], align, width, height, algorithm)
                    if (run {
                            // This signature takes the raw image bytes, not the decoded or scaled
                            // bitmap.
                            val m = try {
                                cls.getMethod(
                                    "createPrintBitmapBytes",
                                    ByteArray::class.java,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                            } catch (_: Throwable) { null }
                            if (m != null) {
                                    // The original undecoded bytes are passed, and a null width,
                                    // height or algorithm becomes 0.
                                    val r = m.invoke(mgr, imageBytes, align, width ?: 0, height ?: 0, algorithm ?: 0)
                                try { if (r is Int) res.success(r) else if (r is Boolean) res.success(r) else res.success(true) } catch (_: Throwable) {}
                                true
                            } else false
                        }) return@withManager

                    // If none of the overloads matched
                    res.error("BITMAP_METHOD_NOT_FOUND", "No compatible createPrintBitmapBytes signature found in SDK", null)
                } catch (e: Throwable) {
                    // A throw from an invoked overload is unwrapped from
                    // InvocationTargetException, so Dart sees the SDK's message.
                    res.error("BYTES_BITMAP_FAILED", ((e as? InvocationTargetException)?.targetException ?: e).message ?: "unknown error", null)
                }
            }
            // Format barcode output
            "printFormatBarcode" -> withManager(result) { mgr, res ->
                val content = call.argument<String>("content") ?: ""
                val align = call.argument<Int>("align") ?: 0
                val width = call.argument<Int>("width") ?: 144
                val height = call.argument<Int>("height") ?: 120
                val contentPos = call.argument<Int>("contentPos") ?: 0
                val format = call.argument<Int>("format") ?: 0
                // Defaults match createPrintBarcodeBytes (width 144, height 120), and contentPos
                // and format default to 0.
                try { mgr.printFormatBarcode(content, align, width, height, contentPos, format); res.success(true) } catch (e: Throwable) { res.error("PRINT_F_BARCODE_FAILED", e.message ?: "unknown error", null) }
            }
            "createPrintFormatBarcodeBytes" -> withManager(result) { mgr, res ->
                val content = call.argument<String>("content") ?: ""
                val align = call.argument<Int>("align") ?: 0
                val width = call.argument<Int>("width") ?: 144
                val height = call.argument<Int>("height") ?: 120
                val contentPos = call.argument<Int>("contentPos") ?: 0
                val format = call.argument<Int>("format") ?: 0
                // Same arguments and defaults as printFormatBarcode; only true is returned to
                // Dart.
                try { mgr.createPrintFormatBarcodeBytes(content, align, width, height, contentPos, format); res.success(true) } catch (e: Throwable) { res.error("BYTES_F_BARCODE_FAILED", e.message ?: "unknown error", null) }
            }
            // Wrap paper bytes
            "createPrintWrapPaperBytes" -> withManager(result) { mgr, res ->
                val n = call.argument<Int>("n") ?: 0
                val lineSpace = call.argument<Int>("linespace") ?: 0
                // Uses the same lowercase "linespace" key as printWrapPaper.
                try { mgr.createPrintWrapPaperBytes(n, lineSpace); res.success(true) } catch (e: Throwable) { res.error("BYTES_WRAP_FAILED", e.message ?: "unknown error", null) }
            }
            // Merge & print buffered bytes
            "mergeAndPrintBytes" -> withManager(result) { mgr, res ->
                try {
                    // Same as cutPaper: an Int code is returned, otherwise true, and an error
                    // when the call throws.
                    val code = try {
                        // Only a missing no-arg mergeAndPrintBytes is tolerated and gives true; a
                        // throw from inside it reaches the outer catch.
                        val m = mgr.javaClass.getMethod("mergeAndPrintBytes")
                        (m.invoke(mgr) as? Int)
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                    res.success(code ?: true)
                } catch (e: Throwable) {
                    // Unwrapped like cutPaper, so the SDK's own message reaches Dart.
                    res.error("MERGE_PRINT_FAILED", ((e as? InvocationTargetException)?.targetException ?: e).message ?: "unknown error", null)
                }
            }

            else -> result.notImplemented()
        }
    }

    /**
     * The handler is cleared first so that no new calls arrive while the state is torn down.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Unbind the service connection if one was set
        try {
            // An unbind failure is swallowed so the fields below are still reset.
            serviceConnection?.let { sc ->
                appContext?.unbindService(sc)
            }
        } catch (_: Throwable) {}
        serviceConnection = null
        // Clearing the cache forces a fresh service lookup after the next attach.
        customManager = null
        appContext = null
    }

    /**
     * Runs block with the cached manager, or performs a one-time lookup of the "xc_custom" service
     * and caches it. Exceptions that escape block become EXECUTION_FAILED, so every path ends in a
     * single reply.
     */
    private fun withManager(result: Result, block: (XcCustomManager, Result) -> Unit) {
        val cached = customManager
        if (cached != null) {
            try {
                block(cached, result)
                return
            } catch (e: Throwable) {
                // Fires only for exceptions the block itself did not catch; most branches catch
                // their own and reply with a specific code.
                result.error("EXECUTION_FAILED", e.message ?: "unknown error", null)
                return
            }
        }

        val context = appContext
        if (context == null) {
            // This happens before attach or after detach, when no context is held.
            result.error("CONTEXT_NOT_AVAILABLE", "Application context is null", null)
            return
        }

        try {
            // Exceptions from the lookup are swallowed and fall through to SERVICE_NOT_AVAILABLE.
            val svc = context.getSystemService("xc_custom")
            // A service of another type is not cached, so each later call repeats the lookup and
            // fails again.
            if (svc is XcCustomManager) {
                customManager = svc
                try {
                    // Exceptions from block are caught here, so they never reach the outer catch
                    // and produce a second reply.
                    block(svc, result)
                } catch (e: Throwable) {
                    result.error("EXECUTION_FAILED", e.message ?: "unknown error", null)
                }
                return
            }
        } catch (_: Throwable) {
        }
        // The system service is missing or of an unexpected type
        result.error("SERVICE_NOT_AVAILABLE", "xc_custom service is not available", null)
    }

    /**
     * Used for no-argument calls with no result. A throw becomes CALL_FAILED with the SDK message,
     * and success replies true.
     */
    private fun voidCall(result: Result, block: (XcCustomManager) -> Unit) {
        withManager(result) { mgr, res ->
            try {
                block(mgr)
                res.success(true)
            } catch (e: Throwable) {
                res.error("CALL_FAILED", e.message ?: "unknown error", null)
            }
        }
    }

    /**
     * Reads only the "align", "textsize" and "weight" keys, and each value must be an Int. For
     * example, {"align": 1, "weight": "bold"} sets only the alignment, and a Long or Double value
     * is skipped without an error.
     */
    private fun buildPrinterAttributes(map: Map<String, Any?>?): XcPrinterAttributes {
        val attrs = XcPrinterAttributes()
        if (map == null) return attrs
        (map["align"] as? Int)?.let { attrs.setAlign(it) }
        (map["textsize"] as? Int)?.let { attrs.setTextSize(it) }
        (map["weight"] as? Int)?.let { attrs.setWeight(it) }
        // A null or empty map returns attributes with no setters applied.
        return attrs
    }
}
