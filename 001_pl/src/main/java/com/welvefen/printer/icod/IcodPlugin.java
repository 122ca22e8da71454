/*
 * Bridges a Flutter method channel named "icod" to a USB printer driven through the shared
 * PrinterAPI instance. Calls arrive in onMethodCall on the platform thread. Open, close, write and
 * permission work runs on one single-thread executor, so printer I/O is serial and off the main
 * thread, and replies are posted back to the main looper. Writes are counted in inFlightWrites,
 * and close disconnects at once only when that count is zero; otherwise the last write to finish
 * disconnects. Diagnostics from the permission and connect paths live in two volatile fields that
 * getLastError joins.
 */
package com.welvefen.printer.icod;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import com.szsicod.print.escpos.PrinterAPI;
import com.szsicod.print.io.USBAPI;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class IcodPlugin implements FlutterPlugin, MethodCallHandler {

    private MethodChannel channel;
    private Context context;
    private PrinterAPI mPrinter;
    /**
     * With one worker thread, jobs run in submission order, so a write queued before a close
     * finishes before that close runs.
     */
    private final ExecutorService printerExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts write jobs queued but not yet finished. It is incremented on the calling thread
     * before queuing and decremented in the job's finally block.
     */
    private final java.util.concurrent.atomic.AtomicInteger inFlightWrites = new java.util.concurrent.atomic.AtomicInteger(0);
    /**
     * Set by close and by detach, and cleared by openBlocking. It is volatile because both the
     * platform thread and the worker read and write it.
     */
    private volatile boolean closeRequested = false;

    private static final String ACTION_USB_PERMISSION = "com.welvefen.printer.icod.USB_PERMISSION";
    /**
     * Written on the worker thread and read by getLastError on the platform thread, hence
     * volatile.
     */
    private volatile String lastPermInfo = "";
    private volatile String lastConnectInfo = "";

    static {
        // Loaded once at class initialization, so a missing library fails before the plugin
        // attaches rather than on the first printer call.
        System.loadLibrary("usb1.0");
        System.loadLibrary("serial_icod");
        System.loadLibrary("image_icod");
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        mPrinter = PrinterAPI.getInstance();
        mPrinter.setOutput(true);
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "icod");
        channel.setMethodCallHandler(this);
        context = flutterPluginBinding.getApplicationContext();
    }

    /**
     * Finds the attached device with the given vendor and product ids and asks the user for access
     * if the app lacks it. It blocks for up to 60 seconds waiting for the system broadcast, so it
     * must not run on the main thread; onMethodCall runs it on the executor. Every failure path
     * returns false and records its reason in lastPermInfo.
     */
    private boolean ensureUsbPermission(int vid, int pid) {
        try {
            UsbManager um = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (um == null) {
                android.util.Log.d("IcodePlugin.perm", "no UsbManager");
                lastPermInfo = "perm=noUsbManager";
                return false;
            }

            UsbDevice target = null;
            Collection<UsbDevice> devices = um.getDeviceList().values();
            // If several devices share the same ids, the first one enumerated wins.
            for (UsbDevice d : devices) {
                if (d.getVendorId() == vid && d.getProductId() == pid) {
                    target = d;
                    break;
                }
            }
            if (target == null) {
                android.util.Log.d("IcodePlugin.perm", "device vid=" + vid + " pid=" + pid + " absent, laisse le SDK scanner");
                lastPermInfo = "perm=absente(" + vid + "/" + pid + ") dans " + devices.size() + " devices";
                return false;
            }

            if (um.hasPermission(target)) {
                android.util.Log.d("IcodePlugin.perm", "permission deja accordee");
                lastPermInfo = "perm=ok";
                return true;
            }

            android.util.Log.d("IcodePlugin.perm", "demande de permission...");
            final CountDownLatch latch = new CountDownLatch(1);
            // A one-element array lets the anonymous receiver store the answer. The latch
            // countDown happens-before the await returns, so the value is visible here.
            final boolean[] granted = {false};

            // Held in an array so the receiver can refer to itself when it unregisters.
            final BroadcastReceiver[] receivers = new BroadcastReceiver[1];
            receivers[0] = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
                        granted[0] = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                        // The receiver removes itself after the first matching broadcast, so only
                        // one answer is counted.
                        try { ctx.unregisterReceiver(receivers[0]); } catch (Exception ignored) {}
                        latch.countDown();
                    }
                }
            };

            Intent intent = new Intent(ACTION_USB_PERMISSION);
            // The explicit package keeps the broadcast inside this app. FLAG_MUTABLE lets the
            // system add EXTRA_PERMISSION_GRANTED to the intent. The receiver is registered before
            // requestPermission so the answer cannot arrive before anything listens for it.
            intent.setPackage(context.getPackageName());
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            // Android 13 and later require an export flag when registering a receiver at runtime.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receivers[0], filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receivers[0], filter);
            }

            um.requestPermission(target, pi);
            if (latch.await(60, TimeUnit.SECONDS)) {
                android.util.Log.d("IcodePlugin.perm", "permission granted=" + granted[0]);
                lastPermInfo = granted[0] ? "perm=accordee" : "perm=refusee";
                return granted[0];
            }
            android.util.Log.d("IcodePlugin.perm", "timeout attente permission");
            lastPermInfo = "perm=timeout";
            // On timeout the receiver is still registered, so it is removed here. The exception is
            // ignored in case it already unregistered itself at the last moment.
            try { context.unregisterReceiver(receivers[0]); } catch (Exception ignored) {}
            return false;
        } catch (Exception e) {
            android.util.Log.d("IcodePlugin.perm", "exception: " + e.getMessage());
            lastPermInfo = "perm=ex:" + e.getMessage();
            return false;
        }
    }

    /**
     * Joins the two diagnostics with " | " and skips empty or null parts. For example,
     * "perm=timeout" with an empty connect info returns just "perm=timeout".
     */
    private String getLastError() {
        String a = lastPermInfo == null ? "" : lastPermInfo;
        String b = lastConnectInfo == null ? "" : lastConnectInfo;
        if (a.isEmpty() && b.isEmpty()) return "";
        if (a.isEmpty()) return b;
        if (b.isEmpty()) return a;
        return a + " | " + b;
    }

    /**
     * Connects over USB unless already connected and reports whether a connection exists. Both
     * true paths clear closeRequested, so a new open cancels a pending close. Any Throwable,
     * including native link errors, becomes false, with the reason stored in lastConnectInfo. It
     * is called from the "open" method and from writeBlocking.
     */
    private java.lang.Boolean openBlocking() {
        try {
            android.util.Log.d("IcodePlugin.open", "start");
            if (mPrinter.isConnect()) {
                android.util.Log.d("IcodePlugin.open", "already connected");

                closeRequested = false;
                lastConnectInfo = "OK(deja connecte)";
                return true;
            }
            closeRequested = false;
            android.util.Log.d("IcodePlugin.open", "need to connect");
            // The SDK gets a wrapped context so that the receivers it registers are non-exported
            // on Android 13 and later.
            USBAPI usbapi = new USBAPI(new ReceiverExportCompatContext(context));

            android.util.Log.d("IcodePlugin.open", "usbapi created");
            android.util.Log.d("IcodePlugin.open", "usbapi not null");
            android.util.Log.d("IcodePlugin.open", "connect begin");
            int nRet = mPrinter.connect(usbapi);
            android.util.Log.d("IcodePlugin.open", "connect end");
            android.util.Log.d("IcodePlugin.open", "connect result = " + nRet);
            lastConnectInfo = "connect ret=" + nRet;


            // Success needs both a zero return code and isConnect true. A zero code without a
            // connection records its own message and falls through to false.
            if (nRet == 0) {
                if (mPrinter.isConnect()) {
                    android.util.Log.d("IcodePlugin.open", "succeed");
                    lastConnectInfo = "OK";
                    // A freshly opened connection pauses briefly before returning; the
                    // already-connected path skips this pause.
                    try { Thread.sleep(200); } catch (InterruptedException ignored) {}
                    return true;
                } else {
                    lastConnectInfo = "connect=SUCCESS mais isConnect=false";
                }
            }

            android.util.Log.d("IcodePlugin.open", "failed");
        } catch (Throwable ex) {
            android.util.Log.d("IcodePlugin.open", "exception: " + ex);
            lastConnectInfo = "connect ex:" + ex.getClass().getSimpleName() + ":" + ex.getMessage();
        }
        return false;
    }

    private java.lang.Boolean open() {
        return openBlocking();
    }

    /**
     * Marks a close as requested and disconnects immediately only when no write is queued or
     * running. Otherwise the last write to finish sees the flag and disconnects. It returns true
     * even when the disconnect is deferred.
     */
    private java.lang.Boolean close() {
        android.util.Log.d("IcodePlugin.close", "request");
        closeRequested = true;

        if (inFlightWrites.get() == 0) {
            doDisconnect();
        } else {
            android.util.Log.d("IcodePlugin.close", "defer disconnect, inFlightWrites=" + inFlightWrites.get());
        }
        return true;
    }

    /**
     * Does nothing when the printer is not connected. Exceptions are logged and swallowed, so the
     * finally block in write and the reconnect path in writeBlocking carry on.
     */
    private void doDisconnect() {
        android.util.Log.d("IcodePlugin.close", "doDisconnect start");
        try {
            if (mPrinter != null && mPrinter.isConnect()) {
                android.util.Log.d("IcodePlugin.close", "will disconnect");
                mPrinter.disconnect();
                android.util.Log.d("IcodePlugin.close", "disconnected");
            }
        } catch (Exception e) {
            android.util.Log.d("IcodePlugin.close", "disconnect exception: " + e.getMessage());
        }
        android.util.Log.d("IcodePlugin.close", "doDisconnect end");
    }

    /**
     * Queues data for the worker and returns at once; the send result reaches only the log, not
     * the Dart caller. The counter rises before execute, so a close that arrives while the job
     * waits sees a nonzero count and defers. Null or empty data still counts as a job and still
     * decrements.
     */
    private void write(byte[] data) {
        int jobId = inFlightWrites.incrementAndGet();
        android.util.Log.d("IcodePlugin.write", "enqueue job=" + jobId + " bytes=" + (data == null ? 0 : data.length));
        printerExecutor.execute(() -> {
            // writeBlocking may call openBlocking, which clears closeRequested. Capturing the flag
            // at job start and restoring it in finally keeps a close requested before the job from
            // being lost.
            final boolean pendingClose = closeRequested;
            try {
                if (data == null || data.length == 0) {
                    android.util.Log.d("IcodePlugin.write", "job=" + jobId + " empty payload");
                    return;
                }
                boolean ok = writeBlocking(jobId, data);
                android.util.Log.d("IcodePlugin.write", "job=" + jobId + " done ok=" + ok);
            } finally {
                if (pendingClose) closeRequested = true;
                int remaining = inFlightWrites.decrementAndGet();
                android.util.Log.d("IcodePlugin.write", "job=" + jobId + " remaining=" + remaining + " closeRequested=" + closeRequested);
                // Only the job that brings the count to zero disconnects. For example, with two
                // writes queued a close sees count 2 and defers; the first job leaves 1 and does
                // nothing, and the second leaves 0 and disconnects.
                if (closeRequested && remaining == 0) {
                    doDisconnect();
                }
            }
        });
    }

    /**
     * Escalates in three steps. It connects on demand and sends. On a nonzero code it waits 200 ms
     * and resends. If that still fails, it disconnects, waits 250 ms, reopens and sends a third
     * time. It returns true only when the last send returned 0.
     */
    private boolean writeBlocking(int jobId, byte[] data) {
        try {
            if (!mPrinter.isConnect()) {
                android.util.Log.d("IcodePlugin.write", "job=" + jobId + " will connect");
                if (!openBlocking()) {
                    android.util.Log.d("IcodePlugin.write", "job=" + jobId + " openBlocking failed");
                    return false;
                }
            }
            if (!mPrinter.isConnect()) {
                android.util.Log.d("IcodePlugin.write", "job=" + jobId + " not connected");
                return false;
            }
            int retCode = mPrinter.sendOrder(data);
            android.util.Log.d("IcodePlugin.write", "job=" + jobId + " sendOrder ret=" + retCode);
            if (retCode != 0) {
                try { Thread.sleep(200); } catch (InterruptedException ignored) {}
                retCode = mPrinter.sendOrder(data);
                android.util.Log.d("IcodePlugin.write", "job=" + jobId + " sendOrder retry ret=" + retCode);
            }
            if (retCode != 0) {
                android.util.Log.d("IcodePlugin.write", "job=" + jobId + " retry failed, reconnecting...");
                try { doDisconnect(); } catch (Exception ignored) {}
                try { Thread.sleep(250); } catch (InterruptedException ignored) {}
                if (!openBlocking()) {
                    android.util.Log.d("IcodePlugin.write", "job=" + jobId + " reconnect openBlocking failed");
                    return false;
                }
                retCode = mPrinter.sendOrder(data);
                android.util.Log.d("IcodePlugin.write", "job=" + jobId + " sendOrder after reconnect ret=" + retCode);
            }
            return retCode == 0;
        } catch (Exception e) {
            android.util.Log.d("IcodePlugin.write", "job=" + jobId + " exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Flutter results must be answered on the main thread, so worker threads post here. Exceptions
     * thrown by the result object are ignored.
     */
    private void replySuccess(Result result, Object object) {
        mainHandler.post(() -> {
            try { result.success(object); } catch (Exception ignored) {}
        });
    }

    private void replyError(Result result, String code, String message) {
        mainHandler.post(() -> {
            try {
                // The message is passed as both the error message and the details.
                result.error(code, message, message);
            } catch (Exception ignored) {}
        });
    }

    /**
     * "write" replies true as soon as the job is queued, before the printer is touched.
     * "getLastError" reads the volatile fields directly on the platform thread. Unknown methods
     * get notImplemented through the main handler.
     */
    @Override
    public void onMethodCall(MethodCall call, Result result) {
        android.util.Log.d("IcodePlugin.onMethodCall", "method=" + call.method + " thread=" + Thread.currentThread().getName());
        try {
            switch (call.method) {
                case "open":
                    printerExecutor.execute(() -> {
                        try { replySuccess(result, openBlocking()); } catch (Exception e) { replyError(result, "500", e.getMessage()); }
                    });
                    break;
                case "close":
                    printerExecutor.execute(() -> {
                        try { replySuccess(result, close()); } catch (Exception e) { replyError(result, "500", e.getMessage()); }
                    });
                    break;
                case "write":
                    // The standard codec delivers a Dart Uint8List as byte[]; a missing argument
                    // arrives as null and is handled in write.
                    final byte[] toWriteData = call.argument("data");
                    write(toWriteData);
                    replySuccess(result, true);
                    break;
                case "requestPermission":
                    printerExecutor.execute(() -> {
                        try {
                            // Read as Number so either an Integer or a Long from the codec is
                            // accepted. A missing vid or pid answers false without touching USB.
                            Number vidObj = call.argument("vid");
                            Number pidObj = call.argument("pid");
                            boolean ok = false;
                            if (vidObj != null && pidObj != null) {
                                ok = ensureUsbPermission(vidObj.intValue(), pidObj.intValue());
                            }
                            replySuccess(result, ok);
                        } catch (Exception e) {
                            replyError(result, "500", e.getMessage());
                        }
                    });
                    break;
                case "getLastError":
                    replySuccess(result, getLastError());
                    break;
                default:
                    mainHandler.post(result::notImplemented);
                    break;
            }
        } catch (Exception e) {
            android.util.Log.d("IcodePlugin.onMethodCall", "error : " + e.getMessage());
            replyError(result, "500", e.getMessage());
        }
    }

    /**
     * Stops handling calls first, then queues a final close behind any pending jobs. It then shuts
     * the executor down and waits up to 2 seconds. Setting closeRequested before queuing lets a
     * write already running disconnect from its finally block. An interrupted wait falls back to
     * shutdownNow.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        try {

            closeRequested = true;
            printerExecutor.execute(() -> close());
            printerExecutor.shutdown();
            printerExecutor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (Exception e) {
            printerExecutor.shutdownNow();
        }
    }

    // Forces receivers registered by the SDK to be non-exported on Android 13+.
    private static class ReceiverExportCompatContext extends android.content.ContextWrapper {
        ReceiverExportCompatContext(Context base) { super(base); }
        @Override
        public android.content.Intent registerReceiver(BroadcastReceiver receiver, android.content.IntentFilter filter) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                return super.registerReceiver(receiver, filter);
            }
        }
        /**
         * Returns the wrapper itself, so code that registers receivers through the application
         * context still goes through the override above.
         */
        @Override
        public Context getApplicationContext() { return this; }
    }
}
