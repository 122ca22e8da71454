// Stand-in for io.flutter.plugin.common.MethodCall of the Flutter embedding (Flutter engine, not served by any registry).
package io.flutter.plugin.common;

import java.util.Map;

/** A call from the Dart side: the method name and its arguments (null or a Map). */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, or null when there are no arguments; throws ClassCastException when they are not a Map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        throw new ClassCastException();
    }
}
