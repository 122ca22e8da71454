/*
 * Drives a Wintec receipt printer from Flutter over the "wintec" channel, through an Android
 * service reached by binding. Attaching the plugin starts the bind, and once the service connects
 * its printer interface is stored and initialised; until then every open or write fails. The
 * "open", "close" and "write" calls map to openUsb, closeUsb and write. These methods are
 * synchronized and share the printer reference and the usbReady flag, and write opens the link
 * itself, so Dart need not call open first.
 */
package com.welvefen.printer.wintec;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import cn.wintec.aidl.PrinterService;
import cn.wintec.aidl.WintecManagerService;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Plugin d'impression Wintec (SDK `cn.wintec.aidl`, connecte via le service
 * `cn.wintec.sdk`).
 *
 * `open` ouvre le lien USB, `write` imprime puis avance et coupe le papier, et
 * `close` ferme le lien.
 */
public class WintecPlugin  implements FlutterPlugin, MethodChannel.MethodCallHandler {
  private static final String TAG = "WintecPlugin";

  private static final long USB_SETTLE_MS = 300;

  private MethodChannel channel;
  private Context context;

  private WintecManagerService WINTEC;
  private PrinterService printer;

  /**
   * True only after a ticket was fully sent. Every failure, close, connect or disconnect resets
   * it, so the next open waits USB_SETTLE_MS again.
   */
  private boolean usbReady = false;

  private ServiceConnection conn = new ServiceConnection() {
    public void onServiceConnected(ComponentName name, IBinder service) {
      try {
        Log.i(TAG, "Service connected");
        WINTEC = WintecManagerService.Stub.asInterface(service);
        printer = PrinterService.Stub.asInterface(WINTEC.getPrinterService());
        printer.PRN_Init();
        // A fresh connection has no confirmed link yet, so its first print pays the settle delay.
        usbReady = false;
      } catch (Exception e) {
        Log.e(TAG, "Service connect failed", e);
        printer = null;
        usbReady = false;
      }
    }

    public void onServiceDisconnected(ComponentName name) {
      WINTEC = null;
      printer = null;
      usbReady = false;
    }
  };

  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "wintec");
    channel.setMethodCallHandler(this);

    context = flutterPluginBinding.getApplicationContext();

    // Lie le service SDK Wintec ; le PrinterService est recupere a la connexion.
    Intent intent = new Intent();
    intent.setAction("cn.wintec.SERVICE");
    intent.setPackage("cn.wintec.sdk");
    context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
  }

  /**
   * Ouvre le lien USB via le service SDK. Si l'USB n'est pas encore marque pret,
   * attend un delai de stabilisation apres l'ouverture.
   */
  private synchronized boolean openUsb() {
    // Copied to a local so the null check and the calls below use one reference, even if the
    // unsynchronized disconnect callback clears the field meanwhile.
    PrinterService printer = this.printer;
    if (printer == null) {
      Log.e(TAG, "open: service SDK non connecte");
      return false;
    }
    try {
      // The link is reopened on every call, including each write; a second write right after a
      // successful one opens again but skips the 300 ms sleep.
      boolean ok = printer.PRN_OpenUSB(0, 0);
      if (!ok) {
        Log.e(TAG, "open: PRN_OpenUSB a repondu false");
        usbReady = false;
        return false;
      }
      // Delai applique seulement tant qu'aucun envoi n'a reussi.
      if (!usbReady) {
        Thread.sleep(USB_SETTLE_MS);
      }
      return true;
    } catch (Exception e) {
      Log.e(TAG, "open: echec", e);
      usbReady = false;
      return false;
    }
  }

  private synchronized boolean closeUsb() {
    usbReady = false;
    PrinterService printer = this.printer;
    // With no service there is nothing to close, so this counts as success.
    if (printer == null) return true;
    try {
      printer.PRN_Close();
      return true;
    } catch (Exception e) {
      Log.e(TAG, "close: echec", e);
      return false;
    }
  }

  /**
   * Envoie le ticket ESC/POS, avance de 4 lignes puis coupe partiellement le papier.
   */
  private synchronized boolean write(byte[] data) {
    if (data == null) {
      Log.e(TAG, "write: pas de donnees");
      return false;
    }
    if (!openUsb()) {
      Log.e(TAG, "write: lien USB indisponible");
      return false;
    }
    try {
      boolean accepted = printer.PRN_Hex(data);
      if (!accepted) {
        Log.e(TAG, "write: PRN_Hex a repondu false");
        usbReady = false;
        return false;
      }
      // Feed and cut run only once the data was accepted; their return values are not checked, so
      // only an exception turns this into a failure.
      printer.PRN_PrintAndFeedLine(4);
      printer.PRN_HalfCutPaper();
      usbReady = true;
      Log.i(TAG, "write: ticket envoye (" + data.length + " octets)");
      return true;
    } catch (Exception e) {
      Log.e(TAG, "write: echec", e);
      usbReady = false;
      return false;
    }
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    try {
      switch (call.method) {
        case "open":
          result.success(openUsb());
          break;
        case "close":
          result.success(closeUsb());
          break;
        case "write": {
          byte[] bytes = call.argument("data");
          // A false from write, as for a missing "data" argument or an unconnected service,
          // becomes error "500" with a fixed message.
          if (write(bytes)) {
            result.success(true);
          } else {
            result.error("500", "impression Wintec en echec", null);
          }
          break;
        }
        default:
          result.notImplemented();
          break;
      }
    } catch (Exception e) {
      Log.e(TAG, "onMethodCall: erreur", e);
      result.error("500", e.getMessage(), e.getMessage());
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // The link is closed before unbinding while the printer interface is still reachable; unbind
    // errors are only logged, so the handler is always cleared.
    closeUsb();
    if (context != null) {
      try {
        context.unbindService(conn);
      } catch (Exception e) {
        Log.e(TAG, "unbindService: echec", e);
      }
    }
    channel.setMethodCallHandler(null);
  }
}
