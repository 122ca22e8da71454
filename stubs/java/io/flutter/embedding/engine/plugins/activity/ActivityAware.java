// Stand-in for io.flutter.embedding.engine.plugins.activity.ActivityAware of the Flutter embedding (Flutter engine, not served by any registry).
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
