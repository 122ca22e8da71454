// Stand-in for io.flutter.embedding.engine.dart.DartExecutor of the Flutter embedding (Flutter engine, not served by any registry).
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's messenger. It keeps the handler of each channel name, and the caller playing the
 * Dart side delivers calls and listens to event streams through it by channel name.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, Object> handlers = new ConcurrentHashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a call to the channel's handler; a channel without one answers notImplemented, as Flutter does. */
    public void invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
        Object handler = handlers.get(channel);
        if (!(handler instanceof MethodChannel.MethodCallHandler)) {
            result.notImplemented();
            return;
        }
        try {
            ((MethodChannel.MethodCallHandler) handler).onMethodCall(call, result);
        } catch (RuntimeException e) {
            // Flutter answers an uncaught handler exception with the code "error".
            Log.e("DartExecutor", "handler of " + channel + " failed", e);
            result.error("error", e.getMessage(), null);
        }
    }

    /** Starts listening to an event channel; returns false when no stream handler is set on it. */
    public boolean listen(String channel, Object arguments, EventChannel.EventSink events) {
        Object handler = handlers.get(channel);
        if (!(handler instanceof EventChannel.StreamHandler)) {
            return false;
        }
        ((EventChannel.StreamHandler) handler).onListen(arguments, events);
        return true;
    }

    public void cancel(String channel, Object arguments) {
        Object handler = handlers.get(channel);
        if (handler instanceof EventChannel.StreamHandler) {
            ((EventChannel.StreamHandler) handler).onCancel(arguments);
        }
    }
}
