// Stand-in for io.flutter.plugin.common.BinaryMessenger of the Flutter embedding (Flutter engine, not served by any registry).
package io.flutter.plugin.common;

/** Keeps the handler set on each channel name: a MethodChannel.MethodCallHandler or an EventChannel.StreamHandler. */
public interface BinaryMessenger {
    /** Sets the handler of a channel; null removes it. */
    void setMessageHandler(String channel, Object handler);
}
