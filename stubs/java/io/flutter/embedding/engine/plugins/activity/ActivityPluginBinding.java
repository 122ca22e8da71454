// Stand-in for io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding of the Flutter embedding (Flutter engine, not served by any registry).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
