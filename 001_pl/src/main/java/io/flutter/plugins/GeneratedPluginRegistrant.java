/*
 * Adds five plugins to the engine's plugin registry in a fixed order, each in its own try block,
 * so a plugin whose construction or addition throws is logged under TAG with its name and class
 * while the others are still added.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Adds the app's Android plugins to an engine, in the form the Flutter tool generates; the
 * FlutterActivity calls it from configureFlutterEngine. Nf525BaseGardePlugin and
 * EpsonPrinterPlugin are added by MainActivity itself.
 */
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";
  /**
   * The engine must already exist; each add call registers the new plugin with it, and nothing
   * here keeps a reference to the plugins.
   */
  public static void registerWith(FlutterEngine flutterEngine) {
    try {
      // Only Exception is caught, so an Error thrown while loading or constructing a plugin class
      // escapes, and the plugins after it are not added.
      flutterEngine.getPlugins().add(new com.welvefen.printer.icod.IcodPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin icod, com.welvefen.printer.icod.IcodPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.welvefen.printer.wintec.WintecPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin wintec, com.welvefen.printer.wintec.WintecPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.welvefen.printer.newland.WelvefenNewlandPrinterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin welvefen_newland_printer, com.welvefen.printer.newland.WelvefenNewlandPrinterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.welvefen.plugins.elotouchsdk.ElotouchsdkPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin elotouchsdk, com.welvefen.plugins.elotouchsdk.ElotouchsdkPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.example.welvefen_nebullar.WelvefenNebullarPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin welvefen_nebullar, com.example.welvefen_nebullar.WelvefenNebullarPlugin", e);
    }
  }
}
