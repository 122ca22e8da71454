/*
 * Bridges a Flutter method channel to the Newland ESC printer. Each incoming call, whatever its
 * method name, passes the byte array in its "data" argument to the shared printer instance's exec
 * and answers true. Any exception, including one caused by a missing "data" argument, is logged
 * and returned to Dart as error "500" with the exception message.
 */
package com.welvefen.printer.newland;

import android.content.Context;
import android.util.Log;

import com.newland.nsdk.esc.api.ESCPrinter;
import com.newland.nsdk.esc.internal.ESCPrinterImpl;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;

public class WelvefenNewlandPrinterPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  private MethodChannel channel;
  private Runnable runnable;
  private Context context;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "welvefen_newland_printer");
    channel.setMethodCallHandler(this);

    this.context = flutterPluginBinding.getApplicationContext();

  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    Log.d("WelvefenNewlandPrinterPlugin.onMethodCall", "run");
    try {
      ESCPrinter printerManage = ESCPrinterImpl.getInstance();
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // Writing a null array throws a NullPointerException, which the catch below reports like any
      // printer error.
      bos.write(call.<byte[]>argument("data"));
      byte[] datas = bos.toByteArray();

      printerManage.exec(datas);
      result.success(true);

    } catch (Exception e) {
      Log.d("WelvefenNewlandPrinterPlugin.onMethodCall", "error : " + e.getMessage());
      result.error("500", e.getMessage(), e.getMessage());
    }

  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

}
