/*
 * Connects Dart code to the NFC light through a Flutter method channel named "elotouchsdk".
 * Attaching to the engine creates the channel and registers this plugin as its handler, and
 * detaching clears that handler. Each recognised call builds a new EloPeripheralManager, changes
 * the light, then replies true.
 */
package com.welvefen.plugins.elotouchsdk

import android.graphics.Color
import android.util.Log

import com.jalmetro.library.EloPeripheralManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class ElotouchsdkPlugin: FlutterPlugin, MethodCallHandler {
  /**
   * Assigned only in onAttachedToEngine, so detaching relies on attaching having run first.
   */
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    Log.i("ElotouchsdkPlugin", "channel elotouchsdk declared")
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "elotouchsdk")
    channel.setMethodCallHandler(this)
  }

  // Light id 4 is the NFC LED.
  override fun onMethodCall(call: MethodCall, result: Result) {
    Log.i("ElotouchsdkPlugin", "I'm in with " + call.method)
    // Method names are matched exactly; any other name is answered notImplemented.
    if (call.method == "NFCLedTurnOn") {
      Log.i("ElotouchsdkPlugin", "Light on");
      EloPeripheralManager(null, null).oemLightsManager.setColor(EloPeripheralManager.OemLights.LIGHT_ID_NFC, Color.WHITE)
      // The reply is sent only after setColor returns, so an exception from the manager gives no
      // success reply.
      result.success(true)
      return;
    }

    if (call.method == "NFCLedTurnOff"){
      EloPeripheralManager(null, null).oemLightsManager.turnOff(EloPeripheralManager.OemLights.LIGHT_ID_NFC)
      result.success(true)
      return;
    }

    if (call.method == "NFCLedTurnFlash"){
      EloPeripheralManager(null, null).oemLightsManager.pulse(EloPeripheralManager.OemLights.LIGHT_ID_NFC, Color.RED,10000)
      result.success(true)
      return;
    }

    result.notImplemented()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Clearing the handler stops further calls from reaching this instance, but the channel field
    // stays assigned.
    channel.setMethodCallHandler(null)
  }
}
