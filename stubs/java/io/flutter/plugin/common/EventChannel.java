// Stand-in for io.flutter.plugin.common.EventChannel of the Flutter embedding (Flutter engine, not served by any registry).
package io.flutter.plugin.common;

/** A named event stream whose handler the messenger keeps, so that the Dart side can listen to it by name. */
public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }
}
